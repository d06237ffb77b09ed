package sdk.platform.app.upload.core.parser;

import org.json.JSONObject;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ParseResult;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;

/**
 * Reads the upload server's JSON answer {"code": int, "msg": string}: code 0 is success, with the
 * JSONObject as the result; otherwise msg is the error. A body that is not a JSON object throws.
 */
public class ResponseParser extends ResponseProcessor {

    @Override
    public ParseResult<JSONObject> process(String responseContent) throws Exception {
        return new JsonResponse(new JSONObject(responseContent));
    }
}
