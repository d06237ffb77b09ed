package sdk.platform.app.upload.core.parser;

import org.json.JSONObject;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ParseResult;

/**
 * The result of ResponseParser: success when the answer's code is 0.
 */
class JsonResponse extends ParseResult<JSONObject> {

    JsonResponse(JSONObject body) {
        this.data = body;
    }

    @Override
    public boolean isSuccess() {
        return data.optInt("code", -1) == 0;
    }

    @Override
    public String getErrorMessage() {
        return data.optString("msg");
    }
}
