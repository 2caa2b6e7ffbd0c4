package t6;

/**
 * Function of no arguments.
 */
public abstract interface a_2 extends i6.c_2
{
    public abstract Object b();
}
