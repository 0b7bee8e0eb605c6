/*
 * Keeps released framebuffer entries in a list so that later requests of the same width and height
 * reuse them instead of creating new ones. Callers get entries through getFBO, which can fill them
 * from a bitmap or copy them from another entry, and return them with recyclerFBO. An entry that
 * is handed out is removed from the list, so two callers never get the same cached entry.
 * onDestroy releases everything still cached.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import com.elrovio.util.ViewUtils2
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

/**
 *  描述：统一管理相机渲染绘制所使用的FBO，用于复用和缓存.
 *
 */
class FBOPool(var totalCapacity: Int = 10) {

    /**
     * Holds only idle entries; once its size reaches totalCapacity, recyclerFBO evicts an entry or
     * releases the incoming one instead of adding it.
     */
    private val fboList = ArrayList<FBOEntity>()

    fun onDestroy() {
        fboList.forEach {
            it.release()
        }
        fboList.clear()
    }

    /**
     * A reused entry still holds its old pixels, so the bitmap is loaded into it before it is
     * returned.
     */
    fun getFBO(bitmap: Bitmap, name: String = ""): FBOEntity {
        val fboEntity = getFBO(bitmap.width, bitmap.height, name)
        TextureHelper.loadBitmapToFBO(bitmap, fboEntity)
        return fboEntity
    }

    fun getFBO(srcEntity: FBOEntity, name: String = ""): FBOEntity {
        val fboEntity = getFBO(srcEntity.width, srcEntity.height, name)
        TextureHelper.copyFBO(srcEntity, fboEntity)
        return fboEntity
    }

    /**
     * 由于可能同时使用多个FBO来叠加纹理，所以需要对FBO分为两种情况去处理
     * 1.复用：一般上层渲染的时候多个FBO尺寸一致，使用结束之后缓存复用。可以减少创建FBO次数提升效率
     * 2.创建：缓存中没有相同尺寸的FBO时，直接创建一个新的
     */
    fun getFBO(width: Int, height: Int, name: String = ""): FBOEntity {
        val fboKey = getSizeKey(width, height)
        val fboIter = fboList.iterator()
        while (fboIter.hasNext()) {
            val fboEntity = fboIter.next()
            // The first matching entry wins, and removing it through the iterator takes it out of
            // the pool while the caller owns it.
            if (fboEntity.sizeKey() == fboKey) {
                fboIter.remove()
                ViewUtils2.log("$name->成功获取复用FBO(${getSizeKey(width,height)})，当前总存储${fboList.size},reuse纹理ID:${fboEntity.textureId} - reuseFBOID:${fboEntity.fboId}",TAG)
                return fboEntity
            }
        }
        // There is no idle entry of this size, so a new one is created; it joins the pool only
        // when it is recycled later.
        val createEntity = TextureHelper.createFBO(width,height)
        ViewUtils2.log("${name}未获取复用，直接创建fbo（${getSizeKey(width,height)}）,当前尺寸,create纹理ID:${createEntity.textureId} - createFBOID:${createEntity.fboId}",TAG)
        return createEntity
    }

    /**
     * 回收一个FBOEntity对象
     */
    fun recyclerFBO(fboEntity: FBOEntity?) {
        if (fboEntity == null){
            return
        }

        // An id of 0 marks an entry without a usable framebuffer or texture, so it is released
        // rather than cached.
        if (fboEntity.fboId == 0 || fboEntity.textureId == 0){
            //该FBOEntity对象无效，直接释放
            fboEntity.release()
            return
        }

        //避免二次添加
        if (fboList.contains(fboEntity)){
            ViewUtils2.log("特定尺寸（${getSizeKey(fboEntity.width,fboEntity.height)}）FBO对象目前已经在缓存池中。", TAG)
            return
        }

        //缓存已满时，移除一个尺寸不同的FBO腾出位置
        if (fboList.size >= totalCapacity){
            ViewUtils2.log("总存储达到最大值$totalCapacity，FBO将丢弃。",TAG)
            // Evicts and releases the first cached entry of another size. Example: with capacity
            // 10, ten 1080*1920 entries and another 1080*1920 returned, no entry differs, so
            // nothing is evicted and the check below releases the incoming entry.
            val fboIter = fboList.iterator()
            while (fboIter.hasNext()){
                val cacheEntity = fboIter.next()
                if (cacheEntity.sizeKey() != fboEntity.sizeKey()){
                    ViewUtils2.log("删除尺寸${cacheEntity.sizeKey()},放进尺寸${fboEntity.sizeKey()}",TAG)
                    fboIter.remove()
                    cacheEntity.release()
                    break
                }
            }
            //缓存数量仍达上限，不再缓存，直接释放
            if (fboList.size >= totalCapacity) {
                fboEntity.release()
                ViewUtils2.log("总尺寸个数满了 不需要了~直接释放",TAG)
                return
            }
        }
        fboList.add(fboEntity)
        ViewUtils2.log("特定尺寸（${getSizeKey(fboEntity.width,fboEntity.height)}）存储成功,当前Size${fboList.size},纹理ID:${fboEntity.textureId},FBOID:${fboEntity.fboId}",TAG)
    }

    private fun getSizeKey(width: Int, height: Int) = "$width*$height"


    companion object{
        const val TAG = "FBOPool"
    }
}
