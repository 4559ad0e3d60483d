/*
 * Keeps a five-state machine that decides whether requests go to the configured server domain or
 * to a resolved IPv4 or IPv6 address, and reports the current choice. Each state's ResultHandler
 * reads an address from the NacManager and stores it in domain. On an empty result, a handler
 * sends the event that drops back to the default state. setNacList starts a new round: it bumps
 * the version, restores the server domain, resets the machine and only then hands the new list to
 * the resolver. NetworkTask snapshots getVersion and getResolvedAddress when it is built.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class AddressManager {

    private static final String TAG = "NXNetwork_Network_AddressManager";
    private static final String TAG_STATE = "NXNetwork_Network_StateMachineState";

    /**
     * Last host picked by a handler: either the server domain or an IP string from the resolver.
     */
    private String domain;

    private StateMachine stateMachine;
    private NacManager ipResolver;

    /**
     * Counts setNacList calls from zero; each Trigger built here is given the value current at
     * that moment.
     */
    private AtomicInteger version;

    AddressManager(StateMachine stateMachine, NacManager ipResolver) {
        this.stateMachine = stateMachine;
        this.ipResolver = ipResolver;
        this.version = new AtomicInteger(0);
        // The states are registered from the constructor, so the machine is populated before any
        // other method of this class can use it.
        buildStateMachine();
    }

    private void buildStateMachine() {

        // 创建初始状态
        State defaultState = new DefaultState();
        // A failed dual race loops back to DEFAULT; a win for either family moves to that family's
        // state.
        defaultState.addTransition(StateEvent.DUAL_RACE_FAIL, DefaultState.class);
        defaultState.addTransition(StateEvent.DUAL_RACE_V4_SUCC, V4State.class);
        defaultState.addTransition(StateEvent.DUAL_RACE_V6_SUCC, V6State.class);
        defaultState.setHandler(new ResultHandler() {
            @Override
            public void handle(StateType currentState, StateType nextState, String taskName) {
                // Only the DEFAULT-to-DEFAULT pair, as on the failed-race loop above, advances the
                // resolver's dual IP index; any other pair restores the configured server domain.
                if (currentState == StateType.DEFAULT && nextState == StateType.DEFAULT) {
                    ipResolver.increaseDualIpIndex();
                    LogHolder.logInfo(TAG_STATE, "onHandler() dual race fail");
                } else {
                    domain = NetworkServiceHolder.getServerDomain();
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set domain:" + domain);
                }
            }
        });

        State v4State = new V4State();
        v4State.addTransition(StateEvent.NEXT_V4IP, NextV4State.class);
        v4State.addTransition(StateEvent.V4IP_EMPTY, DefaultState.class);
        v4State.setHandler(new ResultHandler() {
            @Override
            public void handle(StateType currentState, StateType nextState, String taskName) {
                String ipAddress = ipResolver.getCurrentV4Ip2();
                if (!TextUtils.isEmpty(ipAddress)) {
                    domain = ipAddress;
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set v4 ip: " + ipAddress);
                } else {
                    LogHolder.logInfo(TAG_STATE, "onHandler() set v4 fail");
                    // No current IPv4 address, so the V4IP_EMPTY event takes the machine back to
                    // DEFAULT.
                    new Trigger(version.get(), stateMachine, AddressManager.this, taskName).send2(StateEvent.V4IP_EMPTY);
                }
            }
        });

        State v6State = new V6State();
        v6State.addTransition(StateEvent.NEXT_V6IP, NextV6State.class);
        v6State.addTransition(StateEvent.V6IP_EMPTY, DefaultState.class);
        v6State.setHandler(new ResultHandler() {
            @Override
            public void handle(StateType currentState, StateType nextState, String taskName) {
                String ipAddress = ipResolver.getCurrentV6Ip2();
                if (!TextUtils.isEmpty(ipAddress)) {
                    domain = ipAddress;
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set v6 ip: " + ipAddress);
                } else {
                    LogHolder.logInfo(TAG_STATE, "onHandler() set v6 fail");
                    // Same as the IPv4 handler, with V6IP_EMPTY as the fallback event to DEFAULT.
                    new Trigger(version.get(), stateMachine, AddressManager.this, taskName).send2(StateEvent.V6IP_EMPTY);
                }
            }
        });

        State nextV4State = new NextV4State();
        nextV4State.addTransition(StateEvent.NEXT_V4IP_SUCC, V4State.class);
        nextV4State.addTransition(StateEvent.NEXT_V4IP_FAIL, DefaultState.class);
        nextV4State.setHandler(new ResultHandler() {
            @Override
            public void handle(StateType currentState, StateType nextState, String taskName) {
                String ipAddress = ipResolver.getNextV4Ip2();
                // One Trigger serves both outcomes: a non-empty next address returns to V4, and an
                // empty one falls back to DEFAULT.
                Trigger trigger = new Trigger(version.get(), stateMachine, AddressManager.this, taskName);
                if (!TextUtils.isEmpty(ipAddress)) {
                    domain = ipAddress;
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set next v4 ip :" + ipAddress);
                    trigger.send2(StateEvent.NEXT_V4IP_SUCC);
                } else {
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set next v4ip fail");
                    trigger.send2(StateEvent.NEXT_V4IP_FAIL);
                }
            }
        });

        State nextV6State = new NextV6State();
        nextV6State.addTransition(StateEvent.NEXT_V6IP_SUCC, V6State.class);
        nextV6State.addTransition(StateEvent.NEXT_V6IP_FAIL, DefaultState.class);
        nextV6State.setHandler(new ResultHandler() {
            @Override
            public void handle(StateType currentState, StateType nextState, String taskName) {
                String ipAddress = ipResolver.getNextV6Ip2();
                // Mirrors the next-IPv4 handler: success goes back to V6, and an empty next
                // address goes to DEFAULT.
                Trigger trigger = new Trigger(version.get(), stateMachine, AddressManager.this, taskName);
                if (!TextUtils.isEmpty(ipAddress)) {
                    domain = ipAddress;
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set next v6 ip :" + ipAddress);
                    trigger.send2(StateEvent.NEXT_V6IP_SUCC);
                } else {
                    LogHolder.logInfo(TAG_STATE, taskName + "onHandler() set next v6ip fail");
                    trigger.send2(StateEvent.NEXT_V6IP_FAIL);
                }
            }
        });

        // Each state is fully set up, with its transitions and handler, before it is added.
        stateMachine.addState(defaultState);
        stateMachine.addState(v4State);
        stateMachine.addState(v6State);
        stateMachine.addState(nextV4State);
        stateMachine.addState(nextV6State);
    }

    /**
     * The pair from the resolver must not be null, since the log call reads both of its addresses
     * before it is returned.
     */
    IpPair getDualIp2() {
        IpPair dualIp = ipResolver.getCurrentDualIp();
        LogHolder.logInfo(TAG, "getDualIp() v4 ip:" + dualIp.getV4Ip() + ",v6 ip:" + dualIp.getV6Ip());
        return dualIp;
    }

    /**
     * Maps the machine's state to an address. V4 or V6 give the resolver's current IP of that
     * family, and any other state type, DEFAULT included, gives DOMAIN with an empty string. A V4
     * state can still yield an empty address if the resolver holds none.
     */
    ResolvedAddress getResolvedAddress() {
        String address;
        AddressType addressType;
        StateType stateType = stateMachine.getCurrentStateType();
        if (stateType == StateType.V4) {
            addressType = AddressType.V4;
            address = ipResolver.getCurrentV4Ip2();
        } else if (stateType == StateType.V6) {
            addressType = AddressType.V6;
            address = ipResolver.getCurrentV6Ip2();
        } else {
            addressType = AddressType.DOMAIN;
            address = "";
        }
        return new ResolvedAddress(address, addressType);
    }

    int getVersion() {
        return version.get();
    }

    /**
     * Order matters: the version is raised first, so tasks built from now on record the new round.
     * The machine is also reset to its start before the resolver receives the new list and
     * callback.
     */
    void setNacList(Map<String, IpAddresses> map, DualRaceListener callback) {
        version.incrementAndGet();
        LogHolder.logInfo(TAG, "setNacList() version:" + version.get());
        domain = NetworkServiceHolder.getServerDomain();
        stateMachine.resetState2();
        ipResolver.updateNacList(map, callback);
    }
}
