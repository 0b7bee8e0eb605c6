package app.cache.weak;

/**
 * T is the value type and K the key type, the reverse of Map's order. lock() and unlock() wrap a
 * sequence of peek and putUnlocked calls that must act as one step.
 */
public interface Cache<T, K> {

    /**
     * 写入值
     *
     * @param key
     * @param obj
     */
    void put(K key, T obj);

    /**
     * 获取值
     *
     * @param key
     * @return
     */
    T get(K key);

    /**
     * 根据key remove 对应的值
     *
     * @param key
     */
    void remove(K key);

    /**
     * 对当前的Cache进行锁操作
     */
    void lock();

    /**
     * 对当前的Cache进行解锁操作
     */
    void unlock();

    /**
     * 获取指定 key 的 value, 不加锁
     *
     * @param key
     * @return
     */
    T peek(K key);

    /**
     * 写入的时候不加锁, 需要外部自行处理
     *
     * @param key
     * @param obj
     */
    void putUnlocked(K key, T obj);

    /**
     * 删除对应的数据
     *
     * @param key
     * @param value
     * @return 是否删除成功
     */
    boolean removeIfSame(K key, T value);

    /**
     * 删除全部 key 所对应的 value
     *
     * @param value
     */
    void removeAll(Iterable<K> value);

    /**
     * 清除 Cache 中的所有值
     */
    void clear();

    void setCapacity(int newCapacity);
}
