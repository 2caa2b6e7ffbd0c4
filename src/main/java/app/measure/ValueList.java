/*
 * Keeps a list of Sample entries and renders them as text after a prefix. scaleValue passes a raw
 * value through the Converter and narrows the result back to float.
 */
package app.measure;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class ValueList {

    private Converter converter;

    // Sample entries, printed as [index , value] pairs
    ArrayList entries;

    private String prefix;
    private String suffix;
    private int count = 0;

    public int mode = 0;


    public ValueList() {
        entries=new ArrayList();
        suffix = null;
    }


    public float scaleValue( float rawValue )  {
        return (float) converter.toDouble( rawValue );
    }


    @Override
    public String toString() {

        String s = prefix;
        // The ##.## pattern keeps at most two decimals and drops trailing zeros. A sample with
        // index 4 and value 3.14159 prints as "[4 , 3.14] ".
        NumberFormat df = new DecimalFormat("##.##");

        Iterator sit = entries.iterator();
        while(sit.hasNext())
        {
            // The untyped list is cast element by element, so any entry that is not a Sample
            // throws ClassCastException.
            Sample sample = (Sample)sit.next();
            s = s + "["
                + sample.index
                + " , "
                + df.format(sample.value)
                + "] "
            ;
        }

        return s;
    }


}
