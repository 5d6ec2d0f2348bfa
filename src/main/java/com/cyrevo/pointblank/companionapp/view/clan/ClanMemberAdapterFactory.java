/*
 * Creates a new, empty ClanMemberAdapter on each invoke; ClanMemberFragment gives the shared
 * instance to a lazy delegate, which builds its adapter on first use.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClanMemberAdapterFactory extends Lambda implements Function0 {
    public static final ClanMemberAdapterFactory instance = new ClanMemberAdapterFactory();

    ClanMemberAdapterFactory() {
        super(0);
    }

    @Override
    public final ClanMemberAdapter invoke() {
        return new ClanMemberAdapter();
    }
}
