/*
 * Builds the four intro slides that the base intro activity displays, adding them in order 0 to 3.
 * Each slide comes from its own SliderPage with a title, description, image and the shared slide
 * background colour. Only the first slide's title is a format string, filled with the app name
 * string.
 */
package com.miderix.inquizzy.android;

import com.miderix.albusApp.BaseIntroActivity;
import com.miderix.inquizzy.ColorRes;
import com.miderix.inquizzy.DrawableRes;
import com.miderix.inquizzy.StringRes;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class InQuizzyAppGuideActivity
  extends BaseIntroActivity
{
  @Override
  protected void initSlides()
  {
    SliderPage sliderPage = new SliderPage();
    
    sliderPage.setTitle(getString(StringRes.slide0TitleFormat, new Object[] { getString(StringRes.appName) }));
    sliderPage.setDescription(getString(StringRes.slide0Description));
    sliderPage.setImageDrawable(DrawableRes.slide0Image);
    sliderPage.setBgColor(getResources().getColor(ColorRes.slideBackground));
    // Added first, so it comes before slides 1 to 3.
    addSlide(AppIntroFragment.newInstance(sliderPage));
    
    // Each later slide reuses the variable but gets a fresh page object with fixed, unformatted
    // strings.
    sliderPage = new SliderPage();
    sliderPage.setTitle(getString(StringRes.slide1Title));
    sliderPage.setDescription(getString(StringRes.slide1Description));
    sliderPage.setImageDrawable(DrawableRes.slide1Image);
    sliderPage.setBgColor(getResources().getColor(ColorRes.slideBackground));
    addSlide(AppIntroFragment.newInstance(sliderPage));
    
    sliderPage = new SliderPage();
    sliderPage.setTitle(getString(StringRes.slide2Title));
    sliderPage.setDescription(getString(StringRes.slide2Description));
    sliderPage.setImageDrawable(DrawableRes.slide2Image);
    sliderPage.setBgColor(getResources().getColor(ColorRes.slideBackground));
    addSlide(AppIntroFragment.newInstance(sliderPage));
    
    sliderPage = new SliderPage();
    sliderPage.setTitle(getString(StringRes.slide3Title));
    sliderPage.setDescription(getString(StringRes.slide3Description));
    sliderPage.setImageDrawable(DrawableRes.slide3Image);
    sliderPage.setBgColor(getResources().getColor(ColorRes.slideBackground));
    addSlide(AppIntroFragment.newInstance(sliderPage));
  }
}
