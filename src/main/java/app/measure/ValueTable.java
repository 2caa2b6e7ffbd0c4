/*
 * Holds parallel key and value arrays with room for ten pairs and delegates interpolation to an
 * Interpolator. toString prints every pair after a title.
 */
package app.measure;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class ValueTable {

    protected int[] keys;
    protected float[] values;
    private int size;

    protected Interpolator interpolator;


    private String title;


    public ValueTable() {

        // Both arrays must stay the same length, because toString reads values at each index of
        // keys.
        keys = new int[ 10 ];
        values = new float[ 10 ];
    }



    public float interpolate( float key )  {

        return (float) interpolator.interpolate( key, 0 );
    }




    @Override
    public String toString() {

        String s = title;
        // Same ##.## format as ValueList, so an unfilled slot prints as "[0 , 0] ".
        NumberFormat df = new DecimalFormat("##.##");

        int i;
        // Every slot of the arrays is printed, up to the full array length.
        for( i = 0; i< keys.length; i++ ) {
            s = s + "["
                + keys[ i ]
                + " , "
                + df.format( values[ i ] )
                + "] ";
        }

        return s;
    }


}
