package com.miderix.inquizzy.pkg.question;

import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;
import com.miderix.inquizzy.quiz.packaging.PackageContents;

import d.d.b.a.e_2;
import d.f.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader of the package contents as comma-separated values file. Reads
 * them as a list of questions.
 */
public class CsvQuestionReader implements PackageContents {

  private List<com.miderix.inquizzy.quiz.Question> questions;
  private final InputStream stream;
  private final String source;

  public CsvQuestionReader(InputStream stream, String source) {
    e_2.h(stream);
    this.stream = stream;
    e_2.h(this.source = source);
    this.questions = null;
  }

  @Override
  public List<com.miderix.inquizzy.quiz.Question> getQuestions() {
    if (null != this.questions) {
      return this.questions;
    } else {
      throw new IllegalStateException("You must read questions before getting them.");
    }
  }

  @Override
  public void read() throws IOException, InvalidPackageException {
    this.questions = new ArrayList<>();

    // Build CSV parser settings.
    final d.f.d_2 csvSettings = new d.f.d_2();
    // Comma delimiter.
    csvSettings.f(',');
    // Escape character.
    csvSettings.c('\\');
    // Quotation mark.
    csvSettings.e('\'');

    final d.f.c_2 csvPreferences = csvSettings.a();

    final f_2 csvReader = new f_2(new BufferedReader(new InputStreamReader(this.stream)));
    csvReader.c(csvPreferences);

    final d.f.e_2 requestTokenizer = csvReader.a();
    String[] line;
    try {
      while ((line = requestTokenizer.e()) != null) {
        this.questions.add(new Question(line, this.source));
      }
      requestTokenizer.close();
    } catch (final d.f.j.d_2 e) {
      throw new InvalidPackageException("File does not have correct CSV structure.");
    } catch (final IllegalArgumentException e) {
      throw new InvalidPackageException("Cannot create questions from CSV contents.");
    }
  }
}
