/*
 * JCE struct holding a coordinate type, a float latitude, a float longitude and a double accuracy
 * at tags 0 to 3. Each tag is optional on read, and the read passes the field's current value as
 * its default argument.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Coordinates extends JceStruct {
    public int    type            = 0;
    public float  latitude        = 0.0F;
    public float  longitude       = 0.0F;
    public double accuracy        = 0.0;

    public Coordinates() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.type = inputStream.read(this.type, 0, false);
        this.latitude = inputStream.read(this.latitude, 1, false);
        this.longitude = inputStream.read(this.longitude, 2, false);
        this.accuracy = inputStream.read(this.accuracy, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // All four tags are written unconditionally and must match the tags in readFrom, or a
        // written struct will not read back into the same fields.
        outputStream.write(this.type, 0);
        outputStream.write(this.latitude, 1);
        outputStream.write(this.longitude, 2);
        outputStream.write(this.accuracy, 3);
    }

    public Coordinates(int type, float latitude, float longitude, double accuracy) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
