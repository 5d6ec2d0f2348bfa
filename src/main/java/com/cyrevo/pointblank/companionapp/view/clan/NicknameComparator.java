/*
 * Orders friends by nickname, ascending, through compareValues, which puts a null nickname first;
 * a non-FriendData element fails the cast.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import com.cyrevo.pointblank.companionapp.model.data.FriendData;

import java.util.Comparator;

public final class NicknameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((FriendData) first).getNickname(), ((FriendData) second).getNickname());
    }
}
