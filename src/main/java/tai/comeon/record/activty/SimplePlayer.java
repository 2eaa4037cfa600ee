/*
 * Plays a single video. The "title" extra sets the top bar and controller title, and the "rawId"
 * extra is passed to the player as its source. Playback starts as soon as the screen initializes.
 * While the player is in full screen, Back only leaves full screen. The player is released through
 * the library's manager singleton when the activity is destroyed.
 */
package tai.comeon.record.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import tai.comeon.record.R;
import tai.comeon.record.ad.AdActivity;

public class SimplePlayer extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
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
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The right-side button shows a back icon and closes the screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> {
            onBackClick(view);
        });
        
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The player needs its type and source set before the controller is attached and start is
        // called.
        videoPlayer.setUp(url, null);
        
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down, so playback stops with this
        // screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
    
    @Override
    protected void handleBackPressed() {
        // In full screen, Back leaves full screen instead of closing the activity.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.handleBackPressed();
        }
    }
    
}
