package tai.comeon.record.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import tai.comeon.record.R;
import tai.comeon.record.ad.AdActivity;

/**
 * Plays the video whose URL arrives in the "rawId" extra, titled by the "title" extra.
 */
public class SimplePlayer extends AdActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    NiceVideoPlayer videoPlayer;
    @BindView
    ViewGroup bannerView;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }
    
    @Override
    protected void initData() {
        setupPlayer();
    }
    
    private void setupPlayer() {
        String title1 = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("rawId");
        topBar.v(title1);
        // The right-hand top-bar button, drawn with the back icon, closes the player.
        topBar.r(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> {
            onBackClick(view);
        });
        
        videoPlayer.setPlayerType(222);
        // The "rawId" extra is used directly as the video URL.
        videoPlayer.l(url, null);
        
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title1);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    @Override
    protected void onDestroy() {
        f_2.a().b();
        super.onDestroy();
    }
    
    @Override
    protected void handleBackPressed() {
        // When videoPlayer.b() holds, Back goes to the player through c() instead of closing the
        // activity.
        if (videoPlayer != null && videoPlayer.b()) {
            videoPlayer.c();
        } else {
            super.handleBackPressed();
        }
    }
    
}
