/*
 * Deprecated empty interface; e_2.d is declared with this type.
 */
package u1;

@Deprecated
public interface f_2 {
}
