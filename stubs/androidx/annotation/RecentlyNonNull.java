package androidx.annotation;

/**
 * Stand-in for the SDK's RecentlyNonNull marker, which no served androidx.annotation release holds.
 */
public @interface RecentlyNonNull {
}
