package com.renvozo.library.abtesting;

/**
 * A code with the bucket numbers it applies to. LocalCodeCache draws buckets from 0 to 9999.
 */
public class TestGroup
{

    protected int code; // 实验码
    protected int[] buckets; // 包含桶编号

    /**
     * 构造函数
     *
     * @param code    实验码
     * @param buckets 包含桶编号
     */
    public TestGroup(int code, int[] buckets)
    {
        this.code = code;
        // The array is stored without copying, so later changes by the caller affect matching.
        this.buckets = buckets;
    }

    /**
     * 判断该分组的桶编号列表中是否包含给定的桶编号
     *
     * @param bucketNum 桶编号
     * @return 是否包含
     */
    protected boolean containsBucket(int bucketNum)
    {
        // A null bucket list matches no bucket.
        if (this.buckets == null)
            return false;
        for (int i = 0; i < buckets.length; i++)
        {
            if (buckets[i] == bucketNum)
                return true;
        }
        return false;
    }
}
