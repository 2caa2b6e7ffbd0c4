/*
 * Empty marker interface; it only extends kotlin.Function and declares nothing.
 */
package t6;

public abstract interface q_2 extends kotlin.Function
{
}
