/*
 * Empty interface extending android.os.IInterface, adding no methods of its own.
 */
package u1;

import android.os.IInterface;

public interface a0_2 extends IInterface {
}
