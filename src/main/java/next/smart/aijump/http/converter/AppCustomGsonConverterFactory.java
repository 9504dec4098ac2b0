package next.smart.aijump.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that writes every request body with Gson and sends every response
 * through GsonResponseBodyConverter, which turns server error codes into ApiFailException.
 */
public final class AppCustomGsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static AppCustomGsonConverterFactory createDefault() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static AppCustomGsonConverterFactory create(Gson gson) {
        // Rejecting null here makes the failure show up at setup instead of at the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new AppCustomGsonConverterFactory(gson);
    }

    public final Gson gson;

    /**
     * Unlike create(), this constructor does not check for null, so a null gson only fails once a
     * converter is requested.
     */
    public AppCustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // The response is decoded against the raw class, so generic arguments are not passed on to
        // Gson there. For example, List<Foo> is decoded as List.
        Class<?> rawType = Converter.Factory.getRawType(type);

        return new GsonResponseBodyConverter(gson, adapter, rawType);
    }
}
