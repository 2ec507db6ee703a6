package com.FenroTix.io.base;

import androidx.fragment.app.Fragment;

/**
 * Root of the lazy-loading fragments; the lifecycle callbacks LazyLoadBaseFragment overrides come
 * straight from Fragment.
 */
public abstract class BaseLifeCircleFragment extends Fragment {
}
