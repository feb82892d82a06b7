package ads;

import android.os.CountDownTimer;

import config.AppConfig;

/**
 * Runs the cooldown after an ad; when it ends, ads may show again.
 */
public final class CooldownTimer extends CountDownTimer {
    public CooldownTimer(long millis) {
        super(millis, millis);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AppConfig.canShowAd = true;
    }
}
