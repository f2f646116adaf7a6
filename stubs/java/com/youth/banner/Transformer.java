// Stand-in for youth Banner (com.youth.banner): page-change animations.
package com.youth.banner;

/**
 * How the banner's pages move; Default is the pager's own sliding.
 */
public enum Transformer {
    /**
     * Only Default here; the library offers many more transformers.
     */
    Default
}
