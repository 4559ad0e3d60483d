/*
 * Serves the request pipeline's ProtocolHandler callbacks for this app. It builds a RequestCommand
 * from either a bare g_2 body or a RequestHolder, and takes request and package names from the
 * body's class. Ids, version and base URL come from configuration. A per-thread command id stored
 * by setGodId is read later by addHeaders, so both calls must run on the same thread, in that
 * order, for the header to be added.
 */
package com.tencent.iwan.network.jce;

import androidx.annotation.NonNull;

import com.qq.taf.a.g_2;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.network.exception.JceEncodeException;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.protocol.core.ProtocolHandler;
import com.tencent.iwan.protocol.core.ProtocolType;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;

import java.util.Map;

import jce.protocol.command.god.id.registry.CommandId;

public class JceHandler implements ProtocolHandler {

  /**
   * Lazily creates the JceHandler returned by getInstance; the constructor is private, so this
   * holder is the only source of instances.
   */
  private static LazyValue<JceHandler> instanceHolder = new LazyValue<JceHandler>() {
    @Override
    protected JceHandler create(Object... args) {
      return new JceHandler();
    }
  };
  /**
   * Holds the command id last accepted by setGodId on the calling thread; each thread sees only
   * its own value, or null.
   */
  private ThreadLocal<Integer> godIdHolder = new ThreadLocal<>();

  public static JceHandler getInstance() {
    return instanceHolder.get();
  }

  @Override
  public long getSeqId() {
    return 0;
  }

  /**
   * Prefers the registered BusinessConfig and falls back to the stored qmfAppIdKv value when none
   * is registered.
   */
  @Override
  public int getQmfAppId() {
    BusinessConfig instance = ServiceRegistry.getInstance(BusinessConfig.class);
    if (instance == null) {
      return BusinessConfigKeys.qmfAppIdKv.get();
    }
    return instance.getQmfAppId();
  }

  /**
   * Uses the same fallback as getQmfAppId, then narrows the stored Integer to a byte, so a stored
   * 200 becomes -56.
   */
  @Override
  public byte getQmfPlatform() {
    BusinessConfig instance = ServiceRegistry.getInstance(BusinessConfig.class);
    if (instance == null) {
      return BusinessConfigKeys.qmfPlatformKv.get().byteValue();
    }
    return instance.getQmfPlatform();
  }

  @Override
  public int getVersionCode() {
    return AppUtils.getVersionCode();
  }

  @Override
  public void onRequestSent(@NonNull g_2 request) {
  }

  @Override
  public void addHeaders(Map<String, String> map) {
    // Adds no header when setGodId was not called on this thread or rejected the last id it was
    // given.
    if (godIdHolder.get() != null) {
      map.put("JceGodId", godIdHolder.get().toString());
    }
  }

  @Override
  public String getRequestName(Object any) {
    if (any instanceof g_2) {
      return ((g_2) any).getClass().getSimpleName();
    } else if (any instanceof RequestHolder) {
      RequestHolder hds = (RequestHolder) any;
      if (hds.getBody() == null) {
        return "";
      }
      return hds.getBody().getClass().getSimpleName();
    }
    return "";
  }

  /**
   * A bare g_2 always gets its id from its class name and ProtocolType.Unknown. A RequestHolder
   * keeps its own id unless that is -1. Unsupported inputs give null, as does any failure caught
   * inside RequestCommandFactory.create.
   */
  @Override
  public RequestCommand buildRequestCommand(Object any) {
    if (any instanceof g_2) {
      g_2 e = (g_2) any;
      return RequestCommandFactory.create(RequestCommandFactory.getCmdIdOf(e), ProtocolType.Unknown, e);
    } else if (any instanceof RequestHolder) {
      RequestHolder hds = (RequestHolder) any;
      int cmdId = hds.getCmdId();
      return RequestCommandFactory.create(cmdId == -1 ? RequestCommandFactory.getCmdIdOf(hds.getBody()) : cmdId, hds.getHead(), hds.getBody());
    }
    return null;
  }

  @Override
  public boolean setGodId(int cmd) {
    // An id unknown to CommandId clears the thread's value instead of keeping an older one, so
    // addHeaders cannot send a stale id.
    boolean hasIt = CommandId.fromId(cmd) != null;
    if (hasIt) {
      godIdHolder.set(cmd);
    } else {
      godIdHolder.remove();
    }
    return hasIt;
  }

  @Override
  public String getGodName(int cmdId) {
    CommandId commandId = CommandId.fromId(cmdId);
    return commandId != null ? commandId.toString() : "";
  }

  @Override
  public String getBaseUrl() {
    return ApiEnvironment.INSTANCE.getBaseUrl();
  }

  /**
   * Unlike getRequestName, which returns an empty string, a null holder body or an unsupported
   * object throws JceEncodeException with code -869.
   */
  @Override
  public String getPackageName(Object any) throws JceEncodeException {
    if (any instanceof g_2) {
      return ((g_2) any).getClass().getPackage().getName();
    } else if (any instanceof RequestHolder) {
      RequestHolder hds = (RequestHolder) any;
      if (hds.getBody() == null) {
        throw new JceEncodeException(-869, "get jce package name err");
      }
      return hds.getBody().getClass().getPackage().getName();
    }
    throw new JceEncodeException(-869, "get jce package name err");
  }

  private JceHandler() {
  }
}
