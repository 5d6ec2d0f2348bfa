/*
 * Holds fixed lookup data for player ranks and clan ranks, exposed through one shared instance.
 * Each player rank number from 0 to 54 maps to a Rank that bundles a RankEnum constant, an English
 * title and a drawable badge id. Each clan rank number from 0 to 50 maps to a ClanRank with an
 * English name, a Hangul label, a badge id and the minimum experience for that step. Both maps are
 * built once during class initialization, and the getters return the same map objects on every
 * call. getSquadScaleString separately turns a squad count into a unit-size label by testing
 * descending thresholds.
 */
package com.cyrevo.pointblank.companionapp.model;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

import java.util.Map;

/**
 * Singleton holder: the constructor is private and the only instance is created in the static
 * block at the end, so all access goes through INSTANCE.
 */
public final class RankTable {
    /**
     * Assigned once in the static block; the getters only read static fields, so the instance
     * carries no state of its own.
     */
    public static final RankTable INSTANCE;
    /**
     * Neither constant is used as a key in this class. The player table stops at 54, key 50 holds
     * Commander rather than MOD, and GM and MOD sit at keys 53 and 54. Looking up 100 in rankTable
     * therefore returns null.
     */
    public static final int CONST_GM_RANK = 100;
    public static final int CONST_MOD_RANK = 50;

    /**
     * Keys run from 0 to 54 without gaps, and each key equals the ordinal of its RankEnum
     * constant; for example, key 3 holds CORPORAL, the fourth constant. Kotlin's mapOf keeps
     * insertion order, so iterating the map walks ranks from Private upward, and get on a key
     * outside the table returns null. Keys 52 and 54 reuse the rank_00 badge that key 0 uses.
     */
    private static final Map<Integer, Rank> rankTable = MapsKt.mapOf(TuplesKt.to(0,
            new Rank(RankEnum.PRIVATE, "Private", R.drawable.rank_00)),
            TuplesKt.to(1, new Rank(RankEnum.PRIVATE_SECOND_CLASS, "Private Second Class", R.drawable.rank_01)),
            TuplesKt.to(2, new Rank(RankEnum.PRIVATE_FIRST_CLASS, "Private First Class", R.drawable.rank_02)),
            TuplesKt.to(3, new Rank(RankEnum.CORPORAL, "Corporal", R.drawable.rank_03)),
            TuplesKt.to(4, new Rank(RankEnum.SERGEANT, "Sergeant", R.drawable.rank_04)),
            TuplesKt.to(5, new Rank(RankEnum.STAFF_SERGEANT_GRADE_1, "Staff Sergeant Grade 1", R.drawable.rank_05)),
            TuplesKt.to(6, new Rank(RankEnum.STAFF_SERGEANT_GRADE_2, "Staff Sergeant Grade 2", R.drawable.rank_06)),
            TuplesKt.to(7, new Rank(RankEnum.STAFF_SERGEANT_GRADE_3, "Staff Sergeant Grade 3", R.drawable.rank_07)),
            TuplesKt.to(8, new Rank(RankEnum.SERGEANT_1ST_CLASS_GRADE_1, "Sergeant 1st Class Grade 1", R.drawable.rank_08)),
            TuplesKt.to(9, new Rank(RankEnum.SERGEANT_1ST_CLASS_GRADE_2, "Sergeant 1st Class Grade 2", R.drawable.rank_09)),
            TuplesKt.to(10, new Rank(RankEnum.SERGEANT_1ST_CLASS_GRADE_3, "Sergeant 1st Class Grade 3", R.drawable.rank_10)),
            TuplesKt.to(11, new Rank(RankEnum.SERGEANT_1ST_CLASS_GRADE_4, "Sergeant 1st Class Grade 4", R.drawable.rank_11)),
            TuplesKt.to(12, new Rank(RankEnum.MASTER_SERGEANT_GRADE_1, "Master Sergeant Grade 1", R.drawable.rank_12)),
            TuplesKt.to(13, new Rank(RankEnum.MASTER_SERGEANT_GRADE_2, "Master Sergeant Grade 2", R.drawable.rank_13)),
            TuplesKt.to(14, new Rank(RankEnum.MASTER_SERGEANT_GRADE_3, "Master Sergeant Grade 3", R.drawable.rank_14)),
            TuplesKt.to(15, new Rank(RankEnum.MASTER_SERGEANT_GRADE_4, "Master Sergeant Grade 4", R.drawable.rank_15)),
            TuplesKt.to(16, new Rank(RankEnum.MASTER_SERGEANT_GRADE_5, "Master Sergeant Grade 5", R.drawable.rank_16)),
            TuplesKt.to(17, new Rank(RankEnum.SECOND_LIEUTENANT_GRADE_1, "2nd Lieutenant Grade 1", R.drawable.rank_17)),
            TuplesKt.to(18, new Rank(RankEnum.SECOND_LIEUTENANT_GRADE_2, "2nd Lieutenant Grade 2", R.drawable.rank_18)),
            TuplesKt.to(19, new Rank(RankEnum.SECOND_LIEUTENANT_GRADE_3, "2nd Lieutenant Grade 3", R.drawable.rank_19)),
            TuplesKt.to(20, new Rank(RankEnum.SECOND_LIEUTENANT_GRADE_4, "2nd Lieutenant Grade 4", R.drawable.rank_20)),
            TuplesKt.to(21, new Rank(RankEnum.FIRST_LIEUTENANT_GRADE_1, "1st Lieutenant Grade 1", R.drawable.rank_21)),
            TuplesKt.to(22, new Rank(RankEnum.FIRST_LIEUTENANT_GRADE_2, "1st Lieutenant Grade 2", R.drawable.rank_22)),
            TuplesKt.to(23, new Rank(RankEnum.FIRST_LIEUTENANT_GRADE_3, "1st Lieutenant Grade 3", R.drawable.rank_23)),
            TuplesKt.to(24, new Rank(RankEnum.FIRST_LIEUTENANT_GRADE_4, "1st Lieutenant Grade 4", R.drawable.rank_24)),
            TuplesKt.to(25, new Rank(RankEnum.FIRST_LIEUTENANT_GRADE_5, "1st Lieutenant Grade 5", R.drawable.rank_25)),
            TuplesKt.to(26, new Rank(RankEnum.CAPTAIN_GRADE_1, "Captain Grade 1", R.drawable.rank_26)),
            TuplesKt.to(27, new Rank(RankEnum.CAPTAIN_GRADE_2, "Captain Grade 2", R.drawable.rank_27)),
            TuplesKt.to(28, new Rank(RankEnum.CAPTAIN_GRADE_3, "Captain Grade 3", R.drawable.rank_28)),
            TuplesKt.to(29, new Rank(RankEnum.CAPTAIN_GRADE_4, "Captain Grade 4", R.drawable.rank_29)),
            TuplesKt.to(30, new Rank(RankEnum.CAPTAIN_GRADE_5, "Captain Grade 5", R.drawable.rank_30)),
            TuplesKt.to(31, new Rank(RankEnum.MAJOR_GRADE_1, "Major Grade 1", R.drawable.rank_31)),
            TuplesKt.to(32, new Rank(RankEnum.MAJOR_GRADE_2, "Major Grade 2", R.drawable.rank_32)),
            TuplesKt.to(33, new Rank(RankEnum.MAJOR_GRADE_3, "Major Grade 3", R.drawable.rank_33)),
            TuplesKt.to(34, new Rank(RankEnum.MAJOR_GRADE_4, "Major Grade 4", R.drawable.rank_34)),
            TuplesKt.to(35, new Rank(RankEnum.MAJOR_GRADE_5, "Major Grade 5", R.drawable.rank_35)),
            TuplesKt.to(36, new Rank(RankEnum.LIEUTENANT_COLONEL_GRADE_1, "Lieutenant Colonel Grade 1", R.drawable.rank_36)),
            TuplesKt.to(37, new Rank(RankEnum.LIEUTENANT_COLONEL_GRADE_2, "Lieutenant Colonel Grade 2", R.drawable.rank_37)),
            TuplesKt.to(38, new Rank(RankEnum.LIEUTENANT_COLONEL_GRADE_3, "Lieutenant Colonel Grade 3", R.drawable.rank_38)),
            TuplesKt.to(39, new Rank(RankEnum.LIEUTENANT_COLONEL_GRADE_4, "Lieutenant Colonel Grade 4", R.drawable.rank_39)),
            TuplesKt.to(40, new Rank(RankEnum.LIEUTENANT_COLONEL_GRADE_5, "Lieutenant Colonel Grade 5", R.drawable.rank_40)),
            TuplesKt.to(41, new Rank(RankEnum.COLONEL_GRADE_1, "Colonel Grade 1", R.drawable.rank_41)),
            TuplesKt.to(42, new Rank(RankEnum.COLONEL_GRADE_2, "Colonel Grade 2", R.drawable.rank_42)),
            TuplesKt.to(43, new Rank(RankEnum.COLONEL_GRADE_3, "Colonel Grade 3", R.drawable.rank_43)),
            TuplesKt.to(44, new Rank(RankEnum.COLONEL_GRADE_4, "Colonel Grade 4", R.drawable.rank_44)),
            TuplesKt.to(45, new Rank(RankEnum.COLONEL_GRADE_5, "Colonel Grade 5", R.drawable.rank_45)),
            TuplesKt.to(46, new Rank(RankEnum.BRIGADIER, "Brigadier", R.drawable.rank_46)),
            TuplesKt.to(47, new Rank(RankEnum.MAJOR_GENERAL, "Major General", R.drawable.rank_47)),
            TuplesKt.to(48, new Rank(RankEnum.LIEUTENANT_GENERAL, "Lieutenant General", R.drawable.rank_48)),
            TuplesKt.to(49, new Rank(RankEnum.GENERAL, "General", R.drawable.rank_49)),
            TuplesKt.to(50, new Rank(RankEnum.COMMANDER, "Commander", R.drawable.rank_50)),
            TuplesKt.to(51, new Rank(RankEnum.HERO, "Hero", R.drawable.rank_51)),
            TuplesKt.to(52, new Rank(RankEnum.TRAINI, "Traini", R.drawable.rank_00)),
            TuplesKt.to(53, new Rank(RankEnum.GM, "GM", R.drawable.rank_53)),
            TuplesKt.to(54, new Rank(RankEnum.MOD, "MOD", R.drawable.rank_00)));

    /**
     * Keys run from 0 to 50, and expMin rises strictly with the key, from 0 up to 103,680,000,
     * well inside int range. The English name repeats across the steps of a tier (keys 1 and 2 are
     * both Trainee), so only the Hangul label and the badge tell those steps apart. For example,
     * an experience total of 500,000 is at or above key 7's 440,000 and below key 8's 600,000.
     */
    private static final Map<Integer, ClanRank> clanRankTable = MapsKt.mapOf(TuplesKt.to(0,
            new ClanRank("Newbie", "신생", R.drawable.clan_00, 0)),
            TuplesKt.to(1, new ClanRank("Trainee", "훈련 1단계", R.drawable.clan_01, 24000)),
            TuplesKt.to(2, new ClanRank("Trainee", "훈련 2단계", R.drawable.clan_02, 64000)),
            TuplesKt.to(3, new ClanRank("Novice", "견습 1단계", R.drawable.clan_03, 112000)),
            TuplesKt.to(4, new ClanRank("Novice", "견습 2단계", R.drawable.clan_04, 168000)),
            TuplesKt.to(5, new ClanRank("Support", "지원 1단계", R.drawable.clan_05, 240000)),
            TuplesKt.to(6, new ClanRank("Support", "지원 2단계", R.drawable.clan_06, 320000)),
            TuplesKt.to(7, new ClanRank("Support", "지원 3단계", R.drawable.clan_07, 440000)),
            TuplesKt.to(8, new ClanRank("Excellent", "우수 1단계", R.drawable.clan_08, 600000)),
            TuplesKt.to(9, new ClanRank("Excellent", "우수 2단계", R.drawable.clan_09, 720000)),
            TuplesKt.to(10, new ClanRank("Excellent", "우수 3단계", R.drawable.clan_10, 920000)),
            TuplesKt.to(11, new ClanRank("Excellent", "우수 4단계", R.drawable.clan_11, 1160000)),
            TuplesKt.to(12, new ClanRank("Blackfoot", "전투 1단계", R.drawable.clan_12, 1440000)),
            TuplesKt.to(13, new ClanRank("Blackfoot", "전투 2단계", R.drawable.clan_13, 1760000)),
            TuplesKt.to(14, new ClanRank("Blackfoot", "전투 3단계", R.drawable.clan_14, 2120000)),
            TuplesKt.to(15, new ClanRank("Blackfoot", "전투 4단계", R.drawable.clan_15, 2480000)),
            TuplesKt.to(16, new ClanRank("Spearhead", "선봉 1단계", R.drawable.clan_16, 2880000)),
            TuplesKt.to(17, new ClanRank("Spearhead", "선봉 2단계", R.drawable.clan_17, 3360000)),
            TuplesKt.to(18, new ClanRank("Spearhead", "선봉 3단계", R.drawable.clan_18, 3920000)),
            TuplesKt.to(19, new ClanRank("Spearhead", "선봉 4단계", R.drawable.clan_19, 4560000)),
            TuplesKt.to(20, new ClanRank("Spearhead", "선봉 5단계", R.drawable.clan_20, 5280000)),
            TuplesKt.to(21, new ClanRank("Assaulter", "기동 1단계", R.drawable.clan_21, 5840000)),
            TuplesKt.to(22, new ClanRank("Assaulter", "기동 2단계", R.drawable.clan_22, 6480000)),
            TuplesKt.to(23, new ClanRank("Assaulter", "기동 3단계", R.drawable.clan_23, 7200000)),
            TuplesKt.to(24, new ClanRank("Assaulter", "기동 4단계", R.drawable.clan_24, 8000000)),
            TuplesKt.to(25, new ClanRank("Assaulter", "기동 5단계", R.drawable.clan_25, 8880000)),
            TuplesKt.to(26, new ClanRank("Battletank", "수색 1단계", R.drawable.clan_26, 9840000)),
            TuplesKt.to(27, new ClanRank("Battletank", "수색 2단계", R.drawable.clan_27, 11680000)),
            TuplesKt.to(28, new ClanRank("Battletank", "수색 3단계", R.drawable.clan_28, 12800000)),
            TuplesKt.to(29, new ClanRank("Battletank", "수색 4단계", R.drawable.clan_29, 14000000)),
            TuplesKt.to(30, new ClanRank("Battletank", "수색 5단계", R.drawable.clan_30, 15280000)),
            TuplesKt.to(31, new ClanRank("Headhunter", "특전 1단계", R.drawable.clan_31, 16880000)),
            TuplesKt.to(32, new ClanRank("Headhunter", "특전 2단계", R.drawable.clan_32, 18800000)),
            TuplesKt.to(33, new ClanRank("Headhunter", "특전 3단계", R.drawable.clan_33, 20240000)),
            TuplesKt.to(34, new ClanRank("Headhunter", "특전 4단계", R.drawable.clan_34, 22800000)),
            TuplesKt.to(35, new ClanRank("Headhunter", "특전 5단계", R.drawable.clan_35, 25680000)),
            TuplesKt.to(36, new ClanRank("Commando", "특공 1단계", R.drawable.clan_36, 28880000)),
            TuplesKt.to(37, new ClanRank("Commando", "특공 2단계", R.drawable.clan_37, 32400000)),
            TuplesKt.to(38, new ClanRank("Commando", "특공 3단계", R.drawable.clan_38, 36240000)),
            TuplesKt.to(39, new ClanRank("Commando", "특공 4단계", R.drawable.clan_39, 40400000)),
            TuplesKt.to(40, new ClanRank("Commando", "특공 5단계", R.drawable.clan_40, 44880000)),
            TuplesKt.to(41, new ClanRank("Special", "특수 1단계", R.drawable.clan_41, 49680000)),
            TuplesKt.to(42, new ClanRank("Special", "특수 2단계", R.drawable.clan_42, 54800000)),
            TuplesKt.to(43, new ClanRank("Special", "특수 3단계", R.drawable.clan_43, 60240000)),
            TuplesKt.to(44, new ClanRank("Special", "특수 4단계", R.drawable.clan_44, 66000000)),
            TuplesKt.to(45, new ClanRank("Special", "특수 5단계", R.drawable.clan_45, 72080000)),
            TuplesKt.to(46, new ClanRank("Gunnery", "특무 1단계", R.drawable.clan_46, 78880000)),
            TuplesKt.to(47, new ClanRank("Gunnery", "특무 2단계", R.drawable.clan_47, 86080000)),
            TuplesKt.to(48, new ClanRank("Gunnery", "특무 3단계", R.drawable.clan_48, 93680000)),
            TuplesKt.to(49, new ClanRank("Gunnery", "특무 4단계", R.drawable.clan_49, 94480000)),
            TuplesKt.to(50, new ClanRank("Gunnery", "특무 5단계", R.drawable.clan_50, 103680000)));
    /**
     * Immutable record of one player rank. The constructor rejects a null enum or title, while the
     * badge id is an int resource reference taken as given.
     */
    public static final class Rank {

        /**
         * Android drawable resource id for the badge; the table gives the same id to more than one
         * rank.
         */
        private final int badgeResId;
        private final RankEnum rankEnum;
        private final String rankString;

        public Rank(RankEnum rankEnum, String rankString, int badgeResId) {
            // Kotlin's runtime check throws if rankEnum or rankString is null and names the
            // offending parameter in the message.
            Intrinsics.checkNotNullParameter(rankEnum, "rankEnum");
            Intrinsics.checkNotNullParameter(rankString, "rankString");
            this.rankEnum = rankEnum;
            this.rankString = rankString;
            this.badgeResId = badgeResId;
        }

        public final RankEnum getRankEnum() {
            return rankEnum;
        }

        public final String getRankString() {
            return rankString;
        }

        public final int getBadgeResId() {
            return badgeResId;
        }
    }

    /**
     * Immutable record of one clan rank step. Only the lower experience bound is stored; the next
     * key's expMin is the next higher value, and key 50 has no higher entry in the table.
     */
    public static final class ClanRank {
        private final String rankString;
        private final String rankStringKor;
        private final int badgeResId;
        /**
         * Experience value attached to this step; it is 0 for key 0, so every non-negative total
         * is at or above the first entry.
         */
        private final int expMin;

        /**
         * A null name or label throws at construction, so every entry in clanRankTable has both
         * strings set; expMin is not checked and may be any int.
         */
        public ClanRank(String rankString, String rankStringKor, int badgeResId, int expMin) {
            Intrinsics.checkNotNullParameter(rankString, "rankString");
            Intrinsics.checkNotNullParameter(rankStringKor, "rankStringKor");
            this.rankString = rankString;
            this.rankStringKor = rankStringKor;
            this.badgeResId = badgeResId;
            this.expMin = expMin;
        }

        public final String getRankString() {
            return rankString;
        }

        public final String getRankStringKor() {
            return rankStringKor;
        }

        public final int getBadgeResId() {
            return badgeResId;
        }

        public final int getExpMin() {
            return expMin;
        }
    }

    /**
     * Declaration order matters here: each constant's ordinal equals its key in rankTable, from
     * PRIVATE at 0 to MOD at 54. Reordering or inserting constants without changing the table
     * breaks that match.
     */
    public enum RankEnum {
        PRIVATE,
        PRIVATE_SECOND_CLASS,
        PRIVATE_FIRST_CLASS,
        CORPORAL,
        SERGEANT,
        STAFF_SERGEANT_GRADE_1,
        STAFF_SERGEANT_GRADE_2,
        STAFF_SERGEANT_GRADE_3,
        SERGEANT_1ST_CLASS_GRADE_1,
        SERGEANT_1ST_CLASS_GRADE_2,
        SERGEANT_1ST_CLASS_GRADE_3,
        SERGEANT_1ST_CLASS_GRADE_4,
        MASTER_SERGEANT_GRADE_1,
        MASTER_SERGEANT_GRADE_2,
        MASTER_SERGEANT_GRADE_3,
        MASTER_SERGEANT_GRADE_4,
        MASTER_SERGEANT_GRADE_5,
        SECOND_LIEUTENANT_GRADE_1,
        SECOND_LIEUTENANT_GRADE_2,
        SECOND_LIEUTENANT_GRADE_3,
        SECOND_LIEUTENANT_GRADE_4,
        FIRST_LIEUTENANT_GRADE_1,
        FIRST_LIEUTENANT_GRADE_2,
        FIRST_LIEUTENANT_GRADE_3,
        FIRST_LIEUTENANT_GRADE_4,
        FIRST_LIEUTENANT_GRADE_5,
        CAPTAIN_GRADE_1,
        CAPTAIN_GRADE_2,
        CAPTAIN_GRADE_3,
        CAPTAIN_GRADE_4,
        CAPTAIN_GRADE_5,
        MAJOR_GRADE_1,
        MAJOR_GRADE_2,
        MAJOR_GRADE_3,
        MAJOR_GRADE_4,
        MAJOR_GRADE_5,
        LIEUTENANT_COLONEL_GRADE_1,
        LIEUTENANT_COLONEL_GRADE_2,
        LIEUTENANT_COLONEL_GRADE_3,
        LIEUTENANT_COLONEL_GRADE_4,
        LIEUTENANT_COLONEL_GRADE_5,
        COLONEL_GRADE_1,
        COLONEL_GRADE_2,
        COLONEL_GRADE_3,
        COLONEL_GRADE_4,
        COLONEL_GRADE_5,
        BRIGADIER,
        MAJOR_GENERAL,
        LIEUTENANT_GENERAL,
        GENERAL,
        COMMANDER,
        HERO,
        TRAINI,
        GM,
        MOD
    }

    /**
     * Returns the shared map field itself rather than a new map, so every caller sees the same 55
     * entries.
     */
    public final Map<Integer, Rank> getRankTable() {
        return rankTable;
    }

    /**
     * Returns the shared 51-entry clan map. This class offers no lookup by experience, so choosing
     * a step from an exp value happens outside it.
     */
    public final Map<Integer, ClanRank> getClanRankTable() {
        return clanRankTable;
    }

    /**
     * Tests thresholds from largest to smallest with strict greater-than, so each boundary value
     * falls to the smaller label. For example, 200 gives Brigade and 201 gives Division; 30 gives
     * Platoon and 31 gives Company; 10 gives Squad and 11 gives Platoon.
     */
    public final String getSquadScaleString(int numSquads) {
        // Any count above 200 returns here, however large, since there is no upper limit.
        if (numSquads > 200) {
            return "Division";
        } else if (numSquads > 150) {
            return "Brigade";
        } else if (numSquads > 100) {
            return "Regiment";
        } else if (numSquads > 50) {
            return "Battalion";
        } else if (numSquads > 30) {
            return "Company";
        } else if (numSquads > 10) {
            return "Platoon";
        } else if (numSquads > 0) {
            // Covers 1 through 10, the last range before the fallback.
            return "Squad";
        }
        // Zero and negative counts reach this line and get a single space, not an empty string.
        return " ";
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private RankTable() {
    }

    static {
        // Runs after the two table initializers above, because static initializers execute in
        // textual order; the maps are therefore ready before any code can obtain INSTANCE.
        INSTANCE = new RankTable();
    }
}
