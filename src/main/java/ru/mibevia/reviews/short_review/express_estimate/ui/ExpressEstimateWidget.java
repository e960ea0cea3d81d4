/*
 * Wraps the four estimate sliders and the estimate button of the data-bound layout and turns their
 * input into listener calls. Each slider reports its progress only when a drag ends, and the
 * button packs all four progress values into a model for the save listener. The controller sets
 * the listeners after construction; until a listener is set, its events are silently dropped by
 * null checks.
 */
package ru.mibevia.reviews.short_review.express_estimate.ui;

import android.view.View;
import android.widget.SeekBar;

import ru.mibevia.reviews.databinding.ShortReviewExpressEstimateActivityBinding;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateModel;

public class ExpressEstimateWidget {
  private final ShortReviewExpressEstimateActivityBinding binding;

  private SaveExpressEstimateListener saveListener;
  private ChangeAppearanceEstimateValueListener appearanceListener;
  private ChangeCabinEstimateValueListener cabinListener;
  private ChangeChassisEstimateValueListener chassisListener;
  private ChangeEngineEstimateValueListener engineListener;

  public ExpressEstimateWidget(final ShortReviewExpressEstimateActivityBinding binding) {
    this.binding = binding;
    // The lambda receives this final local, which refers to the same binding object as the field.
    final ShortReviewExpressEstimateActivityBinding _binding = this.binding;
    bindSliders();
    binding.estimateButton.setOnClickListener(view -> onButtonClick(_binding, view));
  }

  /**
   * Reads all four sliders at click time, so the model reflects their current positions rather
   * than any earlier events.
   */
  private void onButtonClick(ShortReviewExpressEstimateActivityBinding binding, View view) {
    if (this.saveListener == null) {
      return;
    }

    int appearance = binding.appearanceSlider.getProgress();
    int cabin = binding.cabinSlider.getProgress();
    int engine = binding.engineSlider.getProgress();
    int chassis = binding.chassisSlider.getProgress();

    // Progress 0 becomes null so untouched categories can be told apart; sliders at 3, 0, 5, 0
    // give appearance 3, cabin null, engine 5, chassis null.
    this.saveListener.onSaveEstimateClick(
        new ExpressEstimateModel(
            appearance != 0 ? appearance : null,
            cabin != 0 ? cabin : null,
            engine != 0 ? engine : null,
            chassis != 0 ? chassis : null
        )
    );
  }

  /**
   * Replaces any earlier listener; only one save listener is held at a time.
   */
  public void setSaveListener(final SaveExpressEstimateListener saveListener) {
    this.saveListener = saveListener;
  }

  public void setAppearanceListener(final ChangeAppearanceEstimateValueListener appearanceListener) {
    this.appearanceListener = appearanceListener;
  }

  public void setCabinListener(final ChangeCabinEstimateValueListener cabinListener) {
    this.cabinListener = cabinListener;
  }

  public void setChassisListener(final ChangeChassisEstimateValueListener chassisListener) {
    this.chassisListener = chassisListener;
  }

  public void setEngineListener(final ChangeEngineEstimateValueListener engineListener) {
    this.engineListener = engineListener;
  }

  /**
   * Only onStopTrackingTouch reports, so one drag produces one event with its final value, and
   * progress changed without a touch drag produces none.
   */
  private void bindSliders() {
    binding.appearanceSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Checked at event time, because listeners are attached after this method has already run.
        if (appearanceListener != null) {
          appearanceListener.onChanged(seekBar.getProgress());
        }
      }
    });

    binding.cabinSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (cabinListener != null) {
          cabinListener.onChanged(seekBar.getProgress());
        }
      }
    });

    binding.chassisSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (chassisListener != null) {
          chassisListener.onChanged(seekBar.getProgress());
        }
      }
    });

    binding.engineSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (engineListener != null) {
          engineListener.onChanged(seekBar.getProgress());
        }
      }
    });
  }
}
