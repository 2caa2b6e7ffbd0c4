package t6;

/**
 * Function of one argument.
 */
public abstract interface l_2 extends i6.c_2
{
    public abstract Object h(Object arg);
}
