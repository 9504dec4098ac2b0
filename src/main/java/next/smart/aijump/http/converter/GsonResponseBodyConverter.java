/*
 * Turns a response body into the target class and raises ApiFailException for an empty body, for a
 * payload whose error code is nonzero, or for any failure while reading or parsing. The body text
 * is read once and parsed twice: first as ApiBaseError to check the error code, then as the target
 * class.
 */
package next.smart.aijump.http.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import next.smart.aijump.R;
import next.smart.aijump.base.BasicApplication;
import next.smart.aijump.http.bean.ApiBaseError;
import next.smart.aijump.http.error.ApiFailException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private String TAG = GsonResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Class<T> type;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, final Class<T> type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) {
        //从ResponseBody中读取String
        try {
            //然后服务器的返回格式，转换成一个T对应的返回值。
            // A declared length of zero counts as a failed request. OkHttp reports an unknown
            // length as -1, so bodies of unknown length pass this check.
            if (value.contentLength() == 0) {
                String message = BasicApplication.Companion.getInstance().getString(R.string.api_request_failed);
                throw new ApiFailException(message);
            }
            String jsonString = value.string();//可以打印出来看看。
            // A body that does not parse as ApiBaseError leaves this null, and parsing goes
            // straight on to the target class.
            ApiBaseError userResponse = null;
            try{
                userResponse = gson.fromJson(jsonString, ApiBaseError.class);
            } catch (Exception e) {
                //无视该错误。
            }

            if (userResponse != null && userResponse.getErrCode() != 0) {
                throw new ApiFailException(userResponse.getErrMsg());
            }

            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            // The outer catch also catches the ApiFailException thrown above and rethrows it with
            // the same message; an exception with an empty or null message gets the localized
            // failed-request text instead.
            String message = "";
            if(!TextUtils.isEmpty(e.getMessage())){
                message = e.getMessage();
            }else{
                message = BasicApplication.Companion.getInstance().getString(R.string.api_request_failed);
            }
            throw new ApiFailException(message);
        }
    }
}
