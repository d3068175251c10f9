/*
 * Delegates to two wrapped factories: responseBodyConverter scans the annotations it is given and
 * picks one of them, and requestBodyConverter always uses the Gson one.
 */
package co.altaria.education.util;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Reads the reply of a method marked @Xml as XML (Simple XML), and every other body as JSON
 * (Gson). Request bodies are always JSON.
 */
public class XmlOrJsonConverterFactory extends Converter.Factory {

    /**
     * Non-strict mode lets XML replies contain elements and attributes that the model class does
     * not declare.
     */
    private final Converter.Factory xml = SimpleXmlConverterFactory.createNonStrict();

    private final Converter.Factory json;

    public XmlOrJsonConverterFactory(Gson gson) {
        this.json = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Retrofit passes the service method's annotations here, so @Xml is matched on the method;
        // the first match wins and the scan stops.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == Xml.class) {
                return xml.responseBodyConverter(type, annotations, retrofit);
            }
        }
        // When @Xml is absent, including when the annotation array is empty, the Gson factory
        // handles the type.
        return json.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
