/*
 * Reads the gyroscope, accelerometer and magnetometer and serves the latest acceleration and
 * orientation to native callers as float arrays. open registers one listener for all three
 * sensors, using the application context from LuaPreferences, and close unregisters it so a later
 * open can register again. The listener writes readings into shared arrays under the object's
 * lock, and the getters copy them into reused result arrays under the same lock.
 */
package com.dorviria.xeengine.xnative;

import preferences.LuaPreferences;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Keep;

@Keep
public final class XEMotionManager {

    public SensorManager mSensorManager;
    public Sensor mGyroSensor;
    public Sensor mAccSensor;
    public Sensor mMagSensor;

    public final float[] mAccValues = new float[3];
    public final float[] mMagValues = new float[3];

    /**
     * 3x3 rotation matrix, rebuilt from the latest accelerometer and magnetometer values on every
     * sensor event.
     */
    public final float[] mRMatrix = new float[9];

    /**
     * Holds azimuth, pitch and roll in radians from getOrientation, not raw gyroscope readings.
     */
    public final float[] rotationRateArr = new float[3];

    /**
     * The getters return these same arrays on every call, overwriting them each time, so callers
     * must copy any values they keep.
     */
    public final float[] mAccValuesRet = new float[3];
    public final float[] rotationRateArrRet = new float[3];

    @Keep
    public XEMotionManager() {
    }

    @Keep
    public void open() {
        // Calling open again while the sensors are registered does nothing.
        if (mSensorManager != null) {
            return;
        }
        mSensorManager = (SensorManager) LuaPreferences.appContext.getSystemService(android.content.Context.SENSOR_SERVICE);
        mGyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mSensorManager.registerListener(mListener, mGyroSensor, SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(mListener, mAccSensor, SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(mListener, mMagSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Keep
    public void close() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mListener);
            mSensorManager = null;
        }
    }

    @Keep
    public float[] getAcceleration() {
        // Copying under the lock gives an x, y, z triple from a single accelerometer event.
        synchronized (this) {
            mAccValuesRet[0] = mAccValues[0];
            mAccValuesRet[1] = mAccValues[1];
            mAccValuesRet[2] = mAccValues[2];
            return mAccValuesRet;
        }
    }

    @Keep
    public float[] getDeviceMotion() {
        synchronized (this) {
            rotationRateArrRet[0] = rotationRateArr[0];
            rotationRateArrRet[1] = rotationRateArr[1];
            rotationRateArrRet[2] = rotationRateArr[2];
            return rotationRateArrRet;
        }
    }


    public final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Gyroscope events match no case but still trigger the orientation update below.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    synchronized (XEMotionManager.this) {
                        System.arraycopy(event.values, 0, mAccValues, 0, mAccValues.length);
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Magnetometer values are read only inside this listener, so they are copied
                    // without the lock.
                    System.arraycopy(event.values, 0, mMagValues, 0, mMagValues.length);
                    break;
            }
            SensorManager.getRotationMatrix(mRMatrix, null, mAccValues, mMagValues);
            // The lock keeps getDeviceMotion from seeing a half-written angle triple.
            synchronized (XEMotionManager.this) {
                SensorManager.getOrientation(mRMatrix, rotationRateArr);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };
}
