package t6;

/**
 * Function of two arguments.
 */
public abstract interface p_2 extends i6.c_2
{
    public abstract Object g(Object firstElement, Object secondElement);
}
