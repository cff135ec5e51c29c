/*
 * Computes one stabilised orientation for a still image from the gyro records stored with it.
 * Records come either from the file itself or from a ByteString passed in. Either way they are fed
 * to a GyroStabilizer forward and then backward over the whole list. The smoothed value at time 0
 * is read out and becomes what getGyroQuaternion returns; when there are no records, the
 * default-constructed value is kept.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.os.Looper;
import android.util.Log;

import com.melsatra.algorithm.GyroStabilizer;
import com.melsatra.extradata.ARObject;
import com.melsatra.extradata.protobuf.GyroInfo;
import com.melsatra.extradata.protobuf.PBGyroDataType;
import com.melsatra.extradata.protobuf.PBUtils;
import com.melsatra.insta360.arutils.utils.MetaUtil;

import java.util.List;

import okio.ByteString;

import org.rajawali3d.j.b;

public class BiImageGyroController extends BaseImageGyroController {

    /**
     * Default value, returned when no gyro records are found.
     */
    private b quaternion = new b();
    private GyroStabilizer stabilizer;

    /**
     * Subtracted from each record's time so that time 0 is the first frame.
     */
    private double firstFrameTimestamp; // unit: ms

    public BiImageGyroController(String gyroFilePath) {
        boolean isDataParsed = false;
        int type = 0;
        // The local variable shadows the class name, so the class is reached through its full
        // name.
        ARObject ARObject = com.melsatra.extradata.ARObject.create(gyroFilePath);
        // Parsing happens here only when the data is not already loaded.
        if (ARObject != null && ARObject.getVideoGyroData() == null) {
            // only parse gyro data when 1) it's a local file, or 2) it's not in main thread.
            if (ARObject.isLocalFile() || !isMainThread()) {
                type = ARObject.getVideoGyroDataType();
                ARObject.syncParseVideoGyroData();
                // The type may change once parsing is done, so it is read again.
                type = ARObject.getVideoGyroDataType();
                isDataParsed = true;
            }
        }

        if (ARObject != null && ARObject.hasVideoGyroData()) {
            firstFrameTimestamp = ARObject.getFirstFrameTimestamp();
            type = ARObject.getVideoGyroDataType();
            ByteString bs = ARObject.getVideoGyroData();
            List<GyroInfo> gyroList = PBUtils.toGyroInfoList(bs);
            if (gyroList.isEmpty()) {
                Log.i("BiImageGyroController", "gyro infos empty");
                return;
            }
            long start = System.nanoTime();
            computeGyroData(gyroList, gyroFilePath, type);
            long end = System.nanoTime();
            Log.i("BiImageGyroController", "calculate all gyro data, item count: " + gyroList.size() + " complete, cost " + (end - start) / 1000000.0 + " ms");
        } else {
            Log.i("BiImageGyroController", "no gyro data");
        }

        // Only data that this constructor parsed is released; data loaded elsewhere is left in
        // place.
        if (isDataParsed) {
            // release gyro data when it's a local file or not from main thread.
            ARObject.releaseVideoGyroData();
            ARObject.releaseExposureData();
        }
    }

    public BiImageGyroController(String gyroFilePath, ByteString bs, double firstFrameTimestamp, int type) {
        // With no data, quaternion keeps its default.
        if (bs == null) {
            return;
        }

        List<GyroInfo> gyroList = PBUtils.toGyroInfoList(bs);
        if (gyroList == null || gyroList.isEmpty()) {
            Log.i("BiImageGyroController", "gyro infos empty");
            return;
        }

        this.firstFrameTimestamp = firstFrameTimestamp;
        computeGyroData(gyroList, gyroFilePath, type);
    }

    @Override
    public b getGyroQuaternion() {
        return quaternion;
    }

    private void computeGyroData(List<GyroInfo> gyroInfos, String filePath, int type) {
        int dataType;
        // File checks come before the stored type. A file matching isVideoOfOne gets 0 and one
        // matching isWorkOfOne2 gets 16, whatever the type; otherwise air gives 2, and nano and
        // every other type give 1.
        if (MetaUtil.isVideoOfOne(filePath)) {
            dataType = 0;
        } else if (MetaUtil.isWorkOfOne2(filePath)) {
            dataType = 16;
        } else if(type == PBGyroDataType.PBGyroDataType_air.getValue()){
            dataType = 2;
        }else{
            if(type==PBGyroDataType.PBGyroDataType_nano.getValue()){
                dataType = 1;
            }else{
                dataType = 1;
            }
        }
        Log.i("BiImageGyroController", "gyro data type: " + dataType);
        stabilizer = new GyroStabilizer(dataType, 6);

        // One cache slot per record, so the whole list is held.
        int cacheSize = gyroInfos.size();
        stabilizer.setCacheSize(cacheSize);

        // input gravity and rotation info and compute forward
        double[][] gravity = new double[cacheSize][3];
        double[][] rotation = new double[cacheSize][3];
        double[] timeStamp = new double[cacheSize];
        for (int i = 0; i < cacheSize; i++) {
            GyroInfo gyroInfo = gyroInfos.get(i);
            gravity[i][0] = gyroInfo.getGravity_x();
            gravity[i][1] = gyroInfo.getGravity_y();
            gravity[i][2] = gyroInfo.getGravity_z();

            rotation[i][0] = gyroInfo.getRotation_x();
            rotation[i][1] = gyroInfo.getRotation_y();
            rotation[i][2] = gyroInfo.getRotation_z();

            //////////////////////////////////////////
            if(type == PBGyroDataType.PBGyroDataType_air.getValue()){
                //-x -z
                gravity[i][0] = -gravity[i][0];
                // For air data, the x and z axes of both gravity and rotation are negated. The
                // arrays keep the flipped values, so the backward pass sees the same input.
                gravity[i][2] = -gravity[i][2];

                rotation[i][0] = -rotation[i][0];
                rotation[i][2] = -rotation[i][2];
            }
            //////////////////////////////////////////

            timeStamp[i] = (gyroInfo.getTimestamp() - firstFrameTimestamp)/1000f; // to convert time unit from ms to s
            // Times are in seconds from the first frame: a record at 1500 ms with a first frame at
            // 1000 ms goes in as 0.5, and earlier records get negative times.
            stabilizer.inputGyroData(gravity[i], rotation[i], timeStamp[i]);
        }

        // input gravity and rotation info and compute inversely
        for (int i = cacheSize - 1; i >= 0; i--) {
            // Feeds the same samples from last to first, using the arrays built above.
            stabilizer.inputGyroDataBackward(gravity[i], rotation[i], timeStamp[i]);
        }

        // get quaternion of videoTime
        double[] quaternionD = new double[4];
        double currentTime = 0f;
        // Time 0 is the first frame, so the image gets the smoothed value at that instant.
        stabilizer.getSmoothedQuaternion(quaternionD, currentTime);

        //stabilized quaternion at given videoTime
        quaternion = new org.rajawali3d.j.b(quaternionD[3], quaternionD[0], quaternionD[1], quaternionD[2]);

        // The constructor call above takes the fourth array element first: quaternionD[3], then
        // [0], [1] and [2]. The result is then combined with this fixed (0, 0, 0, 1) value through
        // b().
        org.rajawali3d.j.b d = new org.rajawali3d.j.b(0, 0, 0, 1);
        quaternion.b(d);
    }

    private boolean isMainThread() {
        // A thread without a looper gets null from myLooper and counts as not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
