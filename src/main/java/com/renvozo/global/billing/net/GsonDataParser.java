/*
 * Parses a JSON object envelope of code, message and data into a DataModel, and reads a
 * superclass's type arguments.
 */
package com.renvozo.global.billing.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonDataParser implements DataParser {

    @Override
    public<T> void parse2(DataModel<T> dataModel, String result) {

        if (TextUtils.isEmpty(result)) {
            throw new NullPointerException("DataParser parse method params response is null or empty");
        }

        // 返回数据均为 JSONObject JSON ARRAY请统一包裹一层解析数据
        JsonObject jsonObject = (JsonObject) (new JsonParser()).parse(result);
        //将response信息转成对象

        String code = jsonObject.get("code").getAsString();
        // A top-level array has already failed the cast, and a missing code or message throws;
        // HttpManager records either case as INNER_ERROR.
        dataModel.code = code;
        dataModel.message = jsonObject.get("message").getAsString();
        // Data is read into the model class only when code is "0", whether it was sent as a string
        // or a number.
        if ("0".equals(code)) {
            Gson gson = new Gson();
            dataModel.data = gson.fromJson(jsonObject.get("data"),
                    dataModel.getModelClass());
        }
    }

    /**
     * 获取泛型类型
     *
     * @return e.g. getTypeArgument(getClass())
     */

    public Class getTypeArgument(Class clazz) {
        return getTypeArgument(clazz, 0);
    }

    /**
     * 获取泛型类型
     *
     * @return e.g. getTypeArgument(getClass(), 0)
     */
    public Class getTypeArgument(Class clazz, int index) {
        // For class Sub extends Base<String, Integer>, index 1 gives Integer.class; a non-generic
        // superclass, a bad index or an argument that is not a Class gives Object.class.
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        if (index >= types.length || index < 0) {
            return Object.class;
        }

        if (!(types[index] instanceof Class)) {
            return Object.class;
        }

        return (Class) types[index];
    }


}
