/*
 * Orders clan members by level ascending, with a null level before any number. Each element is
 * cast to ClanMemberData, so any other type throws ClassCastException.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClanMemberLevelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ClanMemberData) first).getLevel(), ((ClanMemberData) second).getLevel());
    }
}
