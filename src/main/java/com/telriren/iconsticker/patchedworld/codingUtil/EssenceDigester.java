/*
 * Computes an int digest of an object for a named dimension, reflecting over a class's annotations
 * once and caching the result per dimension and class. The constructor scans the class for
 * annotated fields and an optional custom digest method. computeDigest then appends decimal text
 * to one string: the instance hashCode, the custom method's result, each plain field's
 * contribution and each evaluable field's nested digest. It returns that string's hashCode.
 * Container fields are walked element by element, each element digested by the digester for its
 * own runtime class.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.library.util.Debug.Debug;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Computes a digest of an instance for a given dimension.
 *
 * A class is evaluable on a dimension when its @DigestableType annotation lists that dimension.
 * Fields annotated with @DigestableField for the dimension take part in the digest: fields whose
 * type is evaluable use that type's digester, other fields contribute their hashCode(), and the
 * elements of collections, SparseArrays, arrays and maps are digested one by one.
 * When the class also lists the dimension in customizedDigestDimensions, a no-argument method
 * returning int and annotated with @DigestMethod for the dimension is called and its result is
 * added to the digest.
 */
public final class EssenceDigester {
    private static final String TAG = EssenceDigester.class.getSimpleName();
    /**
     * Returned in place of a digest when a plain field cannot be read; a read failure on an
     * evaluable field does not produce it.
     */
    public static final int ERROR = -1;

    /**
     * Digest value used for null instances, elements and fields.
     */
    public static final int NULL_DIGEST = 3392903;

    /**
     * Static descriptor of the reflective Method.invoke call, set in the static initializer and
     * passed to makeJP on every custom-method call.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart invokeJoinPoint;

    /**
     * Keyed first by dimension, then by class, and guarded by synchronizing on this outer map in
     * getInstance, so each pair is scanned at most once.
     */
    private static final Map<String, Map<Class, EssenceDigester>> instances = new HashMap<>(4);

    final Class targetClass;
    /**
     * Annotated fields whose declared type is not evaluable on this dimension; their values are
     * hashed directly or walked as containers.
     */
    final List<Field> plainFields = new ArrayList<>();
    /**
     * Annotated fields whose declared type is evaluable on this dimension; each is digested by
     * that type's own digester.
     */
    final List<Field> evaluableFields = new ArrayList<>();
    final String dimension;

    /**
     * Stays null unless the class lists the dimension in customizedDigestDimensions and a matching
     * declared method is found.
     */
    Method customDigestMethod = null;

    private EssenceDigester(@NonNull final Class clazz, @NonNull final String dimension) {
        this.targetClass = clazz;
        this.dimension = dimension;

        scanMembers();
    }

    /**
     * Creation happens inside the lock, so two threads asking for the same new pair share one
     * digester. A class that is not evaluable still gets a cached digester with no fields and no
     * method, whose digest reduces to the hash of its hashCode text.
     */
    public static EssenceDigester getInstance(@NonNull final Class clazz, @NonNull String dimension){
        synchronized(instances){
            Map<Class, EssenceDigester> map = instances.get(dimension);
            if (map == null){
                map = new HashMap<>(4);
                instances.put(dimension, map);
            }

            EssenceDigester digester = map.get(clazz);
            if (digester == null){
                digester = new EssenceDigester(clazz, dimension);
                map.put(clazz, digester);
            }

            return digester;
        }
    }

    /**
     * Both lists are cleared before filling, so a repeated scan does not duplicate fields. Nothing
     * is collected unless the class is annotated for the dimension. Only members the class itself
     * declares are read, so superclass fields and methods are not visited.
     */
    void scanMembers(){
        plainFields.clear();
        evaluableFields.clear();

        if (isEvaluableOn(targetClass, dimension)){
            if (isCustomizedFor(targetClass, dimension)) {
                // find custom digest method
                findCustomDigestMethod();
            }

            // collect the fields that take part in the digest
            scanFields();
        }
    }

    /**
     * Takes the first declared method that isDigestMethod accepts. getDeclaredMethods has no
     * guaranteed order, so with several matches the chosen one is not fixed. setAccessible is
     * applied to every method so that a private match can be invoked later.
     */
    synchronized void findCustomDigestMethod(){
        for(Method mth : targetClass.getDeclaredMethods()){
            mth.setAccessible(true);
            if (isDigestMethod(mth, dimension)){
                Debug.debug(TAG, "## Found customized digest method: " + mth.getName());

                customDigestMethod = mth;
                break;
            }else{
                Debug.debug(TAG, "## Skip method: " + mth.getName());
            }
        }
    }

    boolean isCustomizedFor(@NonNull Class clz, @NonNull String dimension){
        DigestableType evaluableInfo = (DigestableType) clz.getAnnotation(DigestableType.class);

        if (evaluableInfo != null) {
            Debug.debug(TAG, clz.getSimpleName() + " has customized："
                    + Arrays.asList(evaluableInfo.customizedDigestDimensions())
                    + "\n" + "Hit our target dimension: " + dimension + "? "
                    + Arrays.asList(evaluableInfo.customizedDigestDimensions()).contains(dimension));
        }

        return evaluableInfo != null
            && Arrays.asList(evaluableInfo.customizedDigestDimensions()).contains(dimension);
    }

    boolean isEvaluableOn(@NonNull Class clz, @NonNull String dimension){
        DigestableType evaluableInfo = (DigestableType) clz.getAnnotation(DigestableType.class);

        if (evaluableInfo != null){
            Debug.debug(TAG, "## " + clz.getSimpleName() + " has evaluable annotation, with support dimension: "
                    + Arrays.asList(evaluableInfo.dimensions())
                    + "\n" + "Hit our target dimension: " + dimension
                    + "? " + Arrays.asList(evaluableInfo.dimensions()).contains(dimension));
        }else{
            Debug.debug(TAG, "## " + clz.getSimpleName() + " isn't evaluable on any dimension.");
        }

        return evaluableInfo != null
            && Arrays.asList(evaluableInfo.dimensions()).contains(dimension);
    }

    /**
     * Fields are classified by declared type, not by the runtime class of their value, so a field
     * declared as Object is plain even when its value's class is evaluable.
     */
    synchronized void scanFields(){
        for(Field field : targetClass.getDeclaredFields()){
            field.setAccessible(true);
            if (isDigestField(field, dimension)){
                Debug.debug(TAG, "## Found essence part: " + field.getName()
                        + ", of type " + field.getType());

                if (isEvaluableOn(field.getType(), dimension)){
                    Debug.debug(TAG, "## It's an evaluable field " +  field.getName());
                    evaluableFields.add(field);
                }else{
                    Debug.debug(TAG, "## It's a plain field " +  field.getName());
                    plainFields.add(field);
                }
            }else{
                Debug.debug(TAG, "## Skip field: " + field.getName());
            }
        }
    }

    boolean isDigestField(@NonNull Field field, @NonNull String dimension){
        DigestableField annotation = field.getAnnotation(DigestableField.class);

        return annotation != null
            && Arrays.asList(annotation.dimensions()).contains(dimension);
    }

    boolean isDigestMethod(@NonNull Method mth, @NonNull String dimension){
        boolean match = mth.getParameterTypes().length == 0
                && ("int".equals(mth.getReturnType().getName()) || "Integer".equals(mth.getReturnType().getName()));
        DigestMethod dgst = mth.getAnnotation(DigestMethod.class);

        match = match && dgst != null
                && dgst.dimension().equals(dimension);

        return match;
    }

    /*
     * @see EssenceDigester#computeDigest(Object, boolean)
     */
    public synchronized int digest(@Nullable Object instance){
        // Including the instance's own hashCode means two instances with identical field values
        // but identity hash codes get different digests.
        return computeDigest(instance, true);
    }

    /**
     * @param instance the object to digest
     * @param includeObjectHashCode 生成摘要的时候是否扣入 instance.hashCode()
     */
    public synchronized int computeDigest(@Nullable Object instance, boolean includeObjectHashCode){
        long tm = System.currentTimeMillis();
        // Null short-circuits before any field is read, giving the same constant for every class
        // and dimension.
        if (instance == null){
            return NULL_DIGEST;
        }
        String text = "";
        StringBuilder sb = new StringBuilder();

        if (includeObjectHashCode){
            sb.append(instance.hashCode());
        }

        /*
         * Start to compute easence digest value
         */
        // evaluate custom digest method
        if (customDigestMethod != null){
            try {
                // lets the catch clauses below compile
                if (false) {
                    throw (IllegalAccessException) null;
                }
                if (false) {
                    throw (InvocationTargetException) null;
                }
                Object[] args = new Object[0];
                // The closure state holds digester, method, instance, empty args and join point,
                // in the order InvokeClosure.run unpacks them. Whatever aroundCallGetMethod
                // returns is appended as text.
                org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(EssenceDigester.invokeJoinPoint, this, customDigestMethod, instance, args);
                sb.append(MethodAspect.getInstance().aroundCallGetMethod(new InvokeClosure(new Object[]{this, customDigestMethod, instance, args, joinPoint}).linkClosureAndJoinPoint(4112)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // evaluate plain old java object
        if (plainFields != null && plainFields.size() > 0){
            for(Field field : plainFields){
                field.setAccessible(true);

                try {
                    // Primitive fields come back boxed, so an int field holding 7 contributes "7"
                    // through Integer.hashCode.
                    Object obj = field.get(instance);

                    if (obj != null) {
                        Debug.debug(TAG, "## instanceMember: " + obj.getClass().getSimpleName());

                        if (obj instanceof Collection) {
                            Debug.debug(TAG, "## instanceMember: " + obj.getClass().getSimpleName() + " is Collection.");
                            // Each element goes through the digester for its runtime class. A
                            // non-evaluable element such as Integer 5 yields "5".hashCode(), which
                            // is 53. Element order, and so a set's iteration order, affects the
                            // result.
                            for (Object elem : (Collection<? extends Object>) obj) {
                                if (elem != null) {
                                    int parityBit = EssenceDigester.getInstance(elem.getClass(), this.dimension).digest(elem);
                                    sb.append(parityBit);
                                    Debug.debug(TAG, "## Append collection item digest:" + parityBit + " from: " + elem
                                            + " on field: " + field.getName());
                                }else{
                                    sb.append(NULL_DIGEST);
                                }
                            }
                        }else if (obj instanceof SparseArray){
                            Debug.debug(TAG, "## instanceMember: " + obj.getClass().getSimpleName() + " is SparseArray.");
                            SparseArray arr = (SparseArray) obj;

                            // Only the stored values are digested; SparseArray keys do not
                            // contribute.
                            for(int i = 0; i < arr.size(); i++){
                                Object elem = arr.valueAt(i);
                                if (elem != null) {
                                    int parityBit = EssenceDigester.getInstance(elem.getClass(), this.dimension).digest(elem);
                                    sb.append(parityBit);
                                    Debug.debug(TAG, "## Append SparseArray item digest:" + parityBit + " from: " + elem
                                            + " on field: " + field.getName());
                                }else{
                                    sb.append(NULL_DIGEST);
                                }
                            }
                        }else if (obj.getClass().isArray()) {
                            Debug.debug(TAG, "## instanceMember: " + obj.getClass().getSimpleName() + " is array.");
                            int len = Array.getLength(obj);

                            for (int i = 0; i < len; i++) {
                                Object elem = Array.get(obj, i);
                                if (elem == null) {
                                    sb.append(NULL_DIGEST);
                                } else {
                                    int parityBit = EssenceDigester.getInstance(elem.getClass(), this.dimension).digest(elem);
                                    sb.append(parityBit);
                                    Debug.debug(TAG, "## Append array item digest:" + parityBit + " from: " + elem
                                            + " on field: " + field.getName());
                                }
                            }
                        }else if (obj instanceof Map){
                            // Iteration order comes from the map, so the same entries visited in a
                            // different order can give a different digest.
                            for(Map.Entry entry : ((Map<?, ?>)obj).entrySet()){
                                Object key = entry.getKey();
                                Object val = entry.getValue();

                                if (key != null){
                                    int kd = EssenceDigester.getInstance(key.getClass(), this.dimension).digest(key);
                                    int vd = NULL_DIGEST;

                                    if (val != null){
                                        vd = EssenceDigester.getInstance(val.getClass(), this.dimension).digest(val);
                                    }

                                    sb.append(kd);
                                    sb.append(vd);

                                    Debug.debug(TAG, "## Append map entry key digest: " + kd
                                            + " from key: " + key
                                            + ", map entry value digest: " + vd
                                            + " from value: " + val
                                            + " on field: " + field.getName());
                                }else{
                                    // A null key appends a single NULL_DIGEST, and its value is
                                    // not digested at all.
                                    sb.append(NULL_DIGEST);
                                }
                            }
                        }else {
                            // Any other value contributes its hashCode directly, without the extra
                            // string hash that a nested digester would apply.
                            int digest = obj.hashCode();

                            sb.append(digest);
                            Debug.debug(TAG, "## Append plain field digest: " + digest
                                    + " from object: " + obj
                                    + " on field: " + field.getName());
                        }
                    }else{
                        Debug.debug(TAG, "## Append null digest: " + NULL_DIGEST
                                + " on field: " + field.getName());

                        sb.append(NULL_DIGEST);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    // A read failure on any plain field abandons the whole digest rather than
                    // skipping that field.
                    return ERROR;
                }
            }
        }

        // evaluate evaluable fields
        if (evaluableFields != null && evaluableFields.size() > 0){
            for(Field field : evaluableFields){
                field.setAccessible(true);

                // The digester comes from the field's declared type, so a subclass value is
                // digested with the declared type's field list and custom method.
                EssenceDigester digester = EssenceDigester.getInstance(field.getType(), this.dimension);
                if (digester != null){
                    try {
                        // A null field value gives NULL_DIGEST from the nested digester. An
                        // IllegalAccessException here skips only this field, unlike the
                        // plain-field case.
                        int digest = digester.digest(field.get(instance));
                        sb.append(digest);

                        Debug.debug(TAG, "## Append essence evaluable digest: " + digest
                                + " on field: " + field.getName());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }else{
                    sb.append(NULL_DIGEST);
                }
            }
        }

        Debug.debug(TAG, "## Resolve digest cost time: " + (System.currentTimeMillis() - tm)
                + " for clz: " + targetClass.getSimpleName()
                + " on dimension: " + dimension);

        text = sb.toString();

        // For example, hashCode 42, a custom method returning 7 and one plain int field holding 5
        // build "4275", and that string's hashCode is returned.
        return text.hashCode();
    }

    static {
        // Sets the join-point descriptor when the class is initialized, before any digest runs,
        // because computeDigest reads it on every custom-method call.
        invokeJoinPoint = null;
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("Essence.java", EssenceDigester.class);
        invokeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 292);
    }

    /**
     * Reached through InvokeClosure.run. Any Throwable from Method.invoke, including an
     * InvocationTargetException wrapping the method's own exception, leaves unchanged and without
     * a checked declaration.
     */
    static final Object invokeMethod(EssenceDigester ajc$this, Method method, Object obj, Object[] args, org.aspectj.lang.JoinPoint ajc$aroundClosure) {
        try {
            return method.invoke(obj, args);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
