/*
 * Keeps a static map from store keys to bindings, each holding typed sinks, and pushes current
 * KeyValue contents to them. scheduleRefresh posts a delayed task on KvConfig's executor that
 * reads each bound key and hands the value to KvBinding.update. update decides separately whether
 * to call onChanged and whether to call write or writeSame.
 */
package com.tencent.iwan.kv.cache;

import com.tencent.iwan.injector.observable.Observable;
import com.tencent.iwan.injector.observable.ObservableMap;
import com.tencent.iwan.injector.task.NamedRunnable;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.kv.KvConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class KvCache {
  private static ObservableMap<String, KvBinding, KvSink> entries =
      new ObservableMap<String, KvBinding, KvSink>() {
      };

  /**
   * Fixed defaults of false, 0 or the empty string apply per boxed type; any other class yields
   * null, which update never writes.
   */
  private static Object readValue(String key, Class t) {
    if (t == Boolean.class) {
      return KeyValue.getBool(key, false);
    } else if (t == Integer.class) {
      return KeyValue.getInt(key, 0);
    } else if (t == Long.class) {
      return KeyValue.getLong(key, 0);
    } else if (t == Float.class) {
      return KeyValue.getFloat(key, 0);
    } else if (t == Double.class) {
      return KeyValue.getDouble(key, 0);
    } else if (t == String.class) {
      return KeyValue.getString(key, "");
    } else {
      return null;
    }
  }

  public static void scheduleRefresh(long delayMills) {
    KvConfig.getExecutor().postDelayed(new NamedRunnable(KvCache.class.getCanonicalName()) {
      @Override
      public void execute() {
        if (entries.getObservables().size() <= 0) {
          return;
        }

        Set<Map.Entry<String, KvBinding>> entrySet = entries.getObservables().entrySet();
        for (Map.Entry<String, KvBinding> tmp : entrySet) {
          String key = tmp.getKey();
          KvBinding binding = tmp.getValue();
          // Keys absent from KeyValue are skipped, so their sinks keep their last value instead of
          // receiving defaults.
          if (!KeyValue.contains(key) || binding == null) {
            continue;
          }

          List<KvSink> sinks = binding.getObservers();
          if (sinks.isEmpty()) {
            continue;
          }
          // One read serves the whole binding, so every sink gets a value of the first sink's
          // type.
          KvSink arbitrarySink = sinks.get(0);
          if (arbitrarySink == null) {
            continue;
          }
          binding.update(readValue(key, arbitrarySink.getType()));
        }
      }
    }, delayMills);
  }

  public static class KvSink<T> {
    private T value;
    private Class<T> type;

    private T getValue() {
      return this.value;
    }

    private Class<T> getType() {
      return this.type;
    }

    public void write(T value) {
      // do nothing, to be override
    }

    public void writeSame(T value) {
      // do nothing, to be override
    }

    public void onChanged(T value) {
      // do nothing, to be override
    }
  }

  private static class KvBinding extends Observable<KvSink> {
    private Object value;

    public void update(Object t) {
      List<KvCache.KvSink> sinks = getObservers();

      // notify observers in inverse order
      for (int i = sinks.size() - 1; i >= 0; i--) {
        KvCache.KvSink sink = sinks.get(i);
        if (sink == null) {
          continue;
        }

        // Compared by equals, so an equal but distinct object does not trigger onChanged.
        if (t == null ? this.value != null : !t.equals(this.value)) {
          sink.onChanged(t);
        }

        // A null value can still reach onChanged above but is never written.
        if (t == null) {
          continue;
        }

        // Example: previous value 3 and t 3 skips onChanged; a sink holding 3 gets writeSame, any
        // other sink gets write.
        if (t.equals(sink.getValue())) {
          sink.writeSame(t);
        } else {
          sink.write(t);
        }
      }

      // Stored only after the loop so every sink in this pass is compared with the same previous
      // value.
      this.value = t;
    }
  }
}
