/*
 * A coroutine step that writes the pro-user flag into an editable preferences store under the
 * boolean key PRO_USER. invoke first builds a fresh copy through create, which binds the given
 * preferences object to scope. It then runs invokeSuspend on that copy, so each call edits the
 * store it was passed.
 */
package ixvelio.app.remove.util;

import ek.PreferenceKeys;

import kj.UnitResult;

import m3.EditablePreferences;
import m3.PreferenceKey;

import oj.ContinuationCallback;

import pj.SuspendMarkers;

import qj.SuspendLambda;

import u9.ResultUtils;

import xj.SuspendFunction2;

public final class ProUserFlagSync extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
    public final boolean isPro;

    public ProUserFlagSync(boolean isPro, ContinuationCallback continuation) {
        super(2, continuation);
        this.isPro = isPro;
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback continuation) {
        // A new instance is made for each call, so one call's scope never leaks into another call,
        // while isPro carries over unchanged.
        ProUserFlagSync copy = new ProUserFlagSync(isPro, continuation);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ProUserFlagSync copy = (ProUserFlagSync) create((EditablePreferences) o, (ContinuationCallback) o1);
        UnitResult unit = UnitResult.INSTANCE;
        // The return value of invokeSuspend is dropped. For example, with isPro true, true is
        // stored and invoke still returns unit.
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here, before any preference is touched.
        ResultUtils.throwOnFailure($result);
        EditablePreferences prefs = (EditablePreferences) scope;
        PreferenceKey key = PreferenceKeys.booleanKey("PRO_USER");
        Boolean isPro = this.isPro;
        prefs.getClass();
        prefs.set(key, isPro);
        return UnitResult.INSTANCE;
    }
}
