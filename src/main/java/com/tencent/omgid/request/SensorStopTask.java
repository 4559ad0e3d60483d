/*
 * Runnable that SensorCollector.start posts; it calls owner.stop() once the delay ends and logs
 * any exception instead of letting it reach the looper.
 */
package com.tencent.omgid.request;

import com.tencent.omgid.device.Logger2;

class SensorStopTask implements Runnable {
    final SensorCollector owner;
    SensorStopTask(SensorCollector owner) { this.owner = owner; }
    @Override
    public void run() {
       try {
           owner.stop();
       }catch (Exception e){
          Logger2.error("",e);
       }
    }
}
