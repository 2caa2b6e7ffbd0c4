package app.inspection;

import app.collections.Intrinsics;
import app.errors.ApiException;
import app.json.JSONArray;
import app.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class OrderResponse extends BaseResponse {
    private final List<Integer> orders;

    /**
     * A successful response must carry an "Order" array of integers; any parse failure is rethrown
     * as ApiException. On failure the order list stays null.
     */
    public OrderResponse(JSONObject serverData) throws ApiException {
        Intrinsics.f(serverData, "serverData");
        super(serverData);

        if (isSuccess()) {
            try {
                JSONArray source = serverData.e("Order");

                Intrinsics.e(source, "serverData.getJSONArray(\"Order\")");

                ArrayList result = new ArrayList();

                int length = source.f();

                for (int i = 0; i < length; i += 1) {
                    result.add(Integer.valueOf(source.b(i)));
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
     * Null when the response did not report success.
     */
    public final List getOrders() {
        return this.orders;
    }
}
