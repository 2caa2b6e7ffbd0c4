/*
 * Reads the "Order" integer array of a successful response into a list in array order, so [3, 1]
 * gives [3, 1]; for an unsuccessful response the list stays null.
 */
package app.inspection;

import kotlin.jvm.internal.Intrinsics;
import app.errors.ApiException;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

public final class OrderResponse extends BaseResponse {
    private final List<Integer> orders;

    public OrderResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        Intrinsics.checkNotNullParameter(serverData, "serverData");

        if (isSuccess()) {
            // Any Exception here, including a missing array or a non-integer element, is wrapped
            // in ApiException, as the base fields are.
            try {
                JSONArray source = serverData.getJSONArray("Order");

                Intrinsics.checkNotNullExpressionValue(source, "serverData.getJSONArray(\"Order\")");

                ArrayList result = new ArrayList();

                int length = source.length();

                for (int i = 0; i < length; i += 1) {
                    result.add(Integer.valueOf(source.getInt(i)));
                }

                orders = result;
            } catch (Exception error) {
                throw new ApiException(error);
            }

        } else {
            orders = null;
        }
    }

    /**
     * Callers must check for null, which marks an unsuccessful response.
     */
    public final List getOrder() {
        return this.orders;
    }
}
