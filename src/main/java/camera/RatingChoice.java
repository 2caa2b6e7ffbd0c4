/*
 * Three constants, HAPPY, UNHAPPY and CANCEL, with ordinals fixed by declaration order.
 */
package camera;

public enum RatingChoice
{
    HAPPY, UNHAPPY, CANCEL;
}
