package tai.comeon.record.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import tai.comeon.record.base.BaseFragment;

/**
 * The loan-details pages, handed out from the given list in its order (the tabs are built by the
 * activity).
 */
public class LoanPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public LoanPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
