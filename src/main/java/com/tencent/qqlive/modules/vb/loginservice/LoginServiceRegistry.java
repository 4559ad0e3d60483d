/*
 * Creates login providers by reflection and keeps at most one per int type in a concurrent map.
 * registerService checks its inputs and builds the provider through a constructor taking a Context
 * and the given config class. It then attaches the shared event listener and stores the provider,
 * replacing any earlier one of that type. getService returns null for unknown types, and
 * getAllServices returns a new list that later registrations do not change.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class LoginServiceRegistry {

    private ConcurrentHashMap<Integer, AccountLoginProvider> services = new ConcurrentHashMap<>(4);

    /**
     * Returns null when the class is null, has no (Context, configClass) constructor, fails with
     * one of the four caught reflection errors (which are only printed), or builds something that
     * is not an AccountLoginProvider.
     */
    private AccountLoginProvider createService(Class serviceClass, Context context, Class configClass, Object config) {
        if(serviceClass == null ){
            return null;
        }
        try {
            Constructor ctor = serviceClass.getDeclaredConstructor(Context.class, configClass);
            // Lets a constructor that is not public be invoked.
            ctor.setAccessible(true);
            Object object = ctor.newInstance(context, config);

            if(object instanceof AccountLoginProvider){
                return (AccountLoginProvider)object;
            }

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    public AccountLoginProvider getService(int type) {
        AccountLoginProvider service = services.get(type);
        if (service != null) {
            return service;
        }

        return null;
    }


    public List<AccountLoginProvider> getAllServices() {
        List<AccountLoginProvider> list = new ArrayList<>();
        list.addAll(services.values());
        return list;
    }

    public void registerService(int type, Class serviceClass, Context context,Class configClass,  Object config, LoginEventListener listener ) {
        if (config == null) {
            return;
        }

        if(serviceClass == null || configClass == null){
            return;
        }

        AccountLoginProvider service = createService(serviceClass, context,configClass, config);
        // A failed creation leaves any provider already registered for this type in place.
        if (service != null ) {
            service.setListener(listener);
            services.put(type, service);
        }
    }
}
