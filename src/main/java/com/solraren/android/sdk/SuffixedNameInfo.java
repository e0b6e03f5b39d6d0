package com.solraren.android.sdk;

public class SuffixedNameInfo implements NameInfo {

    public final NameInfo delegate;
    public final String suffix;

    /**
     * @param delegate The original name info.
     * @param suffix The suffix to add after the original qualified name.
     */
    public SuffixedNameInfo(NameInfo delegate, String suffix) {
        this.delegate = delegate;
        this.suffix = suffix;
    }

    @Override
    public String getQualifiedName() {
        return delegate.getQualifiedName() + "" + suffix;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

}
