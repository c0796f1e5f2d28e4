package hik.business.os.alarmlog.common.business.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.notify.AlarmImageManager;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.FileUtils;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestImageQueue
{
    /**
     * At most four pictures download and decode at once; further requests wait in the pool queue.
     */
    private ExecutorService mPool = Executors.newFixedThreadPool(4);
    private List<IOSAlarmPictureEntity> mAlarmPictursList = new ArrayList<>();
    /**
     * Static, so the lock is shared by every queue instance, though each has its own list.
     */
    private static final Object mLock = new Object();
    public RequestImageQueue()
    {
    }

    /**
     * 将位图按指定质量压缩为JPEG字节
     */
    private byte[] Bitmap2Bytes(Bitmap bm, int percent)
    {  
             ByteArrayOutputStream baos = new ByteArrayOutputStream();  
             bm.compress(Bitmap.CompressFormat.JPEG, percent, baos);  
             return baos.toByteArray();  
    } 

    public void add(IOSAlarmPictureEntity alarmPicture, CAMERA_IMAGE_TYPE type)
    {
        synchronized (mLock) {
            // A picture already pending is skipped, so it is not fetched twice until its request
            // removes it.
            if(mAlarmPictursList.contains(alarmPicture))
            {
                return;
            }
            mAlarmPictursList.add(alarmPicture);
        }
        // Submitted outside the lock so adding never waits on the pool.
        mPool.submit(new AlarmPictureRequest(alarmPicture, type));
    }
    
    /**
     * Person images are ignored; this overload does nothing.
     */
    public void add(OSBPersonEntity person, boolean mainImage)
    {
        //不处理人员图片
    }

    private class AlarmPictureRequest implements Runnable
    {
        private IOSAlarmPictureEntity mAlarmPicture;
        private XCError mErrorInfo;

        private CAMERA_IMAGE_TYPE mType;
        
        AlarmPictureRequest(IOSAlarmPictureEntity exception, CAMERA_IMAGE_TYPE type)
        {
            mAlarmPicture = exception;
            mType = type;
        }

        @Override
        public void run()
        {
            // mErrorInfo is never assigned, so null is passed as the error holder.
            byte[] tmpData = mAlarmPicture.requestPictureData(mErrorInfo);
            Bitmap bitmap = null;
            Bitmap returnBitmap = null;
            Bitmap decodedBitmap = null;
            if((null==tmpData)||(0==tmpData.length))
            {
                
            }
            else
            {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decodes at one quarter of width and height, one sixteenth of the pixels, to
                // limit memory.
                opts.inSampleSize = 4;
                decodedBitmap=BitmapFactory.decodeByteArray(tmpData, 0, tmpData.length,opts);
            }

            // Missing, empty or undecodable data skips both cache writes, and null is then passed
            // to the image manager.
            if(null!=decodedBitmap)
            {
                try
                {
                    //压缩自身数据
                    returnBitmap = BitmapUtil.compressBitmap(decodedBitmap, 20000);
                    if(returnBitmap!=null){
                        // The large image is cached under the BIG type name regardless of mType.
                        FileUtils.writeFileBytes(ImageCachePath.getAlarmCacheDir(), ImageCachePath
                                .getAlarmImagePath(mAlarmPicture.getPictureName(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG), Bitmap2Bytes(returnBitmap, 100));
                    }
                    
                    //压缩缩略图
                    bitmap = BitmapUtil.compressBitmap(decodedBitmap, 20);
                    if(null!=bitmap){
                        FileUtils.writeFileBytes(ImageCachePath.getAlarmCacheDir(), ImageCachePath
                                .getAlarmImagePath(mAlarmPicture.getPictureName(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL), Bitmap2Bytes(bitmap, 100));
                    }
                }
                catch (Exception e)
                {
                    // A failure here still reaches the removal and callback below, possibly with
                    // null bitmaps.
                    e.printStackTrace();
                }
            }

            // Removed before the callback so a later add of the same picture can start a fresh
            // request.
            synchronized (mLock) {
                mAlarmPictursList.remove(mAlarmPicture);
            }
            
            //回调通知单个图片下载完成
            if(mType == CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG){
                AlarmImageManager.getInstance().publishAlarmImage(returnBitmap, mAlarmPicture);
            }else {
                AlarmImageManager.getInstance().publishAlarmImage(bitmap, mAlarmPicture);
            }

        }
    }
}
