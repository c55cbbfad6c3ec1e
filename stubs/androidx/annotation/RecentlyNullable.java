package androidx.annotation;

/**
 * Stand-in for the SDK's RecentlyNullable marker, which no served androidx.annotation release holds.
 */
public @interface RecentlyNullable {
}
