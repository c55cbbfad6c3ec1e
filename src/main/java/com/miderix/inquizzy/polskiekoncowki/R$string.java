/*
 * Declares the app's string resource ids as int constants in a class that cannot be instantiated.
 * Each value is exactly one more than the field before it. The names run in plain character-code
 * order, so the order of the fields is also the order of their values.
 */
package com.miderix.inquizzy.polskiekoncowki;

public final class R$string {
    /**
     * The first six names sort ahead of every "define_plu_" name. "define_AboutLibraries" comes
     * first because an uppercase letter has a lower code than any lowercase one, and it takes the
     * lowest value, 2131886185.
     */
    public static final int define_AboutLibraries = 2131886185;
    public static final int define_appintro = 2131886186;
    public static final int define_fastadapter = 2131886187;
    /**
     * The three license names sort by the character after "license_", so "Apache_2_0" with its
     * capital A comes before "asdkl" and "mit".
     */
    public static final int define_license_Apache_2_0 = 2131886188;
    public static final int define_license_asdkl = 2131886189;
    public static final int define_license_mit = 2131886190;
    /**
     * The "define_plu_" names join two parts with a double underscore. Sorting compares them
     * character by character, so for a shared first part the underscore decides the order against
     * letters and digits.
     */
    public static final int define_plu_androidx_activity__activity = 2131886191;
    public static final int define_plu_androidx_activity__activity_ktx = 2131886192;
    public static final int define_plu_androidx_annotation__annotation = 2131886193;
    public static final int define_plu_androidx_annotation__annotation_experimental = 2131886194;
    public static final int define_plu_androidx_appcompat__appcompat = 2131886195;
    public static final int define_plu_androidx_appcompat__appcompat_resources = 2131886196;
    public static final int define_plu_androidx_arch_core__core_common = 2131886197;
    public static final int define_plu_androidx_arch_core__core_runtime = 2131886198;
    public static final int define_plu_androidx_asynclayoutinflater__asynclayoutinflater = 2131886199;
    public static final int define_plu_androidx_cardview__cardview = 2131886200;
    public static final int define_plu_androidx_collection__collection = 2131886201;
    public static final int define_plu_androidx_collection__collection_ktx = 2131886202;
    public static final int define_plu_androidx_concurrent__concurrent_futures = 2131886203;
    public static final int define_plu_androidx_constraintlayout__constraintlayout = 2131886204;
    public static final int define_plu_androidx_constraintlayout__constraintlayout_solver = 2131886205;
    public static final int define_plu_androidx_coordinatorlayout__coordinatorlayout = 2131886206;
    public static final int define_plu_androidx_core__core = 2131886207;
    public static final int define_plu_androidx_core__core_ktx = 2131886208;
    public static final int define_plu_androidx_cursoradapter__cursoradapter = 2131886209;
    public static final int define_plu_androidx_customview__customview = 2131886210;
    public static final int define_plu_androidx_databinding__viewbinding = 2131886211;
    public static final int define_plu_androidx_documentfile__documentfile = 2131886212;
    public static final int define_plu_androidx_drawerlayout__drawerlayout = 2131886213;
    public static final int define_plu_androidx_dynamicanimation__dynamicanimation = 2131886214;
    public static final int define_plu_androidx_fragment__fragment = 2131886215;
    public static final int define_plu_androidx_fragment__fragment_ktx = 2131886216;
    public static final int define_plu_androidx_interpolator__interpolator = 2131886217;
    public static final int define_plu_androidx_legacy__legacy_support_core_ui = 2131886218;
    public static final int define_plu_androidx_legacy__legacy_support_core_utils = 2131886219;
    public static final int define_plu_androidx_legacy__legacy_support_v4 = 2131886220;
    public static final int define_plu_androidx_lifecycle__lifecycle_common = 2131886221;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata = 2131886222;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata_core = 2131886223;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata_core_ktx = 2131886224;
    public static final int define_plu_androidx_lifecycle__lifecycle_runtime = 2131886225;
    public static final int define_plu_androidx_lifecycle__lifecycle_runtime_ktx = 2131886226;
    public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel = 2131886227;
    public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_ktx = 2131886228;
    public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_savedstate = 2131886229;
    public static final int define_plu_androidx_loader__loader = 2131886230;
    public static final int define_plu_androidx_localbroadcastmanager__localbroadcastmanager = 2131886231;
    /**
     * "media2__" sorts before "media__" because the digit '2' has a lower code than '_'. That is
     * why the three fields from 2131886232 to 2131886236 come before 2131886237.
     */
    public static final int define_plu_androidx_media2__media2_common = 2131886232;
    public static final int define_plu_androidx_media2__media2_exoplayer = 2131886233;
    public static final int define_plu_androidx_media2__media2_player = 2131886234;
    public static final int define_plu_androidx_media2__media2_session = 2131886235;
    public static final int define_plu_androidx_media2__media2_widget = 2131886236;
    public static final int define_plu_androidx_media__media = 2131886237;
    public static final int define_plu_androidx_multidex__multidex = 2131886238;
    public static final int define_plu_androidx_navigation__navigation_common = 2131886239;
    public static final int define_plu_androidx_navigation__navigation_common_ktx = 2131886240;
    public static final int define_plu_androidx_navigation__navigation_fragment = 2131886241;
    public static final int define_plu_androidx_navigation__navigation_fragment_ktx = 2131886242;
    public static final int define_plu_androidx_navigation__navigation_runtime = 2131886243;
    public static final int define_plu_androidx_navigation__navigation_runtime_ktx = 2131886244;
    public static final int define_plu_androidx_palette__palette = 2131886245;
    public static final int define_plu_androidx_preference__preference = 2131886246;
    public static final int define_plu_androidx_print__print = 2131886247;
    public static final int define_plu_androidx_recyclerview__recyclerview = 2131886248;
    public static final int define_plu_androidx_room__room_common = 2131886249;
    public static final int define_plu_androidx_room__room_guava = 2131886250;
    public static final int define_plu_androidx_room__room_runtime = 2131886251;
    public static final int define_plu_androidx_savedstate__savedstate = 2131886252;
    public static final int define_plu_androidx_slidingpanelayout__slidingpanelayout = 2131886253;
    public static final int define_plu_androidx_sqlite__sqlite = 2131886254;
    public static final int define_plu_androidx_sqlite__sqlite_framework = 2131886255;
    public static final int define_plu_androidx_swiperefreshlayout__swiperefreshlayout = 2131886256;
    public static final int define_plu_androidx_transition__transition = 2131886257;
    public static final int define_plu_androidx_vectordrawable__vectordrawable = 2131886258;
    public static final int define_plu_androidx_vectordrawable__vectordrawable_animated = 2131886259;
    public static final int define_plu_androidx_versionedparcelable__versionedparcelable = 2131886260;
    /**
     * The same rule puts "viewpager2__" at 2131886261, one below "viewpager__" at 2131886262.
     */
    public static final int define_plu_androidx_viewpager2__viewpager2 = 2131886261;
    public static final int define_plu_androidx_viewpager__viewpager = 2131886262;
    /**
     * The names after the "androidx" run start at 2131886263. They still follow the same order,
     * with "com_" names sorting ahead of "commons_" because '_' has a lower code than 'm'.
     */
    public static final int define_plu_com_adcolony__sdk = 2131886263;
    public static final int define_plu_com_android_billingclient__billing = 2131886264;
    public static final int define_plu_com_applovin__applovin_sdk = 2131886265;
    public static final int define_plu_com_facebook_android__audience_network_sdk = 2131886266;
    public static final int define_plu_com_flurry_android__analytics = 2131886267;
    public static final int define_plu_com_github_paolorotolo__appintro = 2131886268;
    public static final int define_plu_com_google_android_gms__play_services_ads_identifier = 2131886269;
    public static final int define_plu_com_google_android_gms__play_services_base = 2131886270;
    public static final int define_plu_com_google_android_gms__play_services_basement = 2131886271;
    public static final int define_plu_com_google_android_gms__play_services_tasks = 2131886272;
    public static final int define_plu_com_google_android_material__material = 2131886273;
    public static final int define_plu_com_google_code_findbugs__jsr305 = 2131886274;
    public static final int define_plu_com_google_code_gson__gson = 2131886275;
    public static final int define_plu_com_google_errorprone__error_prone_annotations = 2131886276;
    public static final int define_plu_com_google_guava__failureaccess = 2131886277;
    public static final int define_plu_com_google_guava__guava = 2131886278;
    public static final int define_plu_com_google_guava__listenablefuture = 2131886279;
    public static final int define_plu_com_google_j2objc__j2objc_annotations = 2131886280;
    public static final int define_plu_com_mikepenz__aboutlibraries_core = 2131886281;
    public static final int define_plu_com_mikepenz__fastadapter = 2131886282;
    /**
     * The "com_mopub__" names come before "com_mopub_mediation__" and "com_mopub_volley__", since
     * the second underscore sorts ahead of 'm' and 'v'.
     */
    public static final int define_plu_com_mopub__mopub_sdk_banner = 2131886283;
    public static final int define_plu_com_mopub__mopub_sdk_base = 2131886284;
    public static final int define_plu_com_mopub__mopub_sdk_fullscreen = 2131886285;
    public static final int define_plu_com_mopub__omsdk_android = 2131886286;
    public static final int define_plu_com_mopub_mediation__adcolony = 2131886287;
    public static final int define_plu_com_mopub_mediation__applovin = 2131886288;
    public static final int define_plu_com_mopub_mediation__facebookaudiencenetwork = 2131886289;
    public static final int define_plu_com_mopub_volley__mopub_volley = 2131886290;
    public static final int define_plu_com_opencsv__opencsv = 2131886291;
    /**
     * "commons_" comes after every "com_" name but before "net_" and "org_", which keeps the
     * values here rising by one from 2131886292.
     */
    public static final int define_plu_commons_beanutils__commons_beanutils = 2131886292;
    public static final int define_plu_commons_collections__commons_collections = 2131886293;
    public static final int define_plu_commons_logging__commons_logging = 2131886294;
    public static final int define_plu_net_zetetic__android_database_sqlcipher = 2131886295;
    public static final int define_plu_org_apache_commons__commons_collections4 = 2131886296;
    public static final int define_plu_org_apache_commons__commons_lang3 = 2131886297;
    public static final int define_plu_org_apache_commons__commons_text = 2131886298;
    public static final int define_plu_org_checkerframework__checker_compat_qual = 2131886299;
    /**
     * "org_jetbrains__annotations" comes before the "org_jetbrains_kotlin" names because its
     * double underscore ends the shared part earlier, and '_' is below 'k'.
     */
    public static final int define_plu_org_jetbrains__annotations = 2131886300;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_android_extensions_runtime = 2131886301;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib = 2131886302;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_common = 2131886303;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_jdk7 = 2131886304;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_jdk8 = 2131886305;
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_android = 2131886306;
    /**
     * This is the last and highest value, 2131886307. It is 122 above the first field, so the
     * class holds 123 consecutive ids.
     */
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_core = 2131886307;

    /**
     * A private constructor and no instance members mean the fields are only ever read statically,
     * as "R$string.name".
     */
    private R$string() {
    }
}
