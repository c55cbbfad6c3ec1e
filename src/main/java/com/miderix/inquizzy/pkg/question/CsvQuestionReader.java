package com.miderix.inquizzy.pkg.question;

import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;
import com.miderix.inquizzy.quiz.packaging.PackageContents;

import com.google.common.base.Preconditions;
import com.opencsv.CSVReaderBuilder;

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
    Preconditions.checkNotNull(stream);
    this.stream = stream;
    Preconditions.checkNotNull(this.source = source);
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
    final com.opencsv.CSVParserBuilder csvSettings = new com.opencsv.CSVParserBuilder();
    // Comma delimiter.
    csvSettings.withSeparator(',');
    // Escape character.
    csvSettings.withEscapeChar('\\');
    // Quotation mark.
    csvSettings.withQuoteChar('\'');

    final com.opencsv.CSVParser csvPreferences = csvSettings.build();

    final CSVReaderBuilder csvReader = new CSVReaderBuilder(new BufferedReader(new InputStreamReader(this.stream)));
    csvReader.withCSVParser(csvPreferences);

    final com.opencsv.CSVReader requestTokenizer = csvReader.build();
    String[] line;
    try {
      while ((line = requestTokenizer.readNext()) != null) {
        this.questions.add(new Question(line, this.source));
      }
      requestTokenizer.close();
    } catch (final com.opencsv.exceptions.CsvValidationException e) {
      throw new InvalidPackageException("File does not have correct CSV structure.");
    } catch (final IllegalArgumentException e) {
      throw new InvalidPackageException("Cannot create questions from CSV contents.");
    }
  }
}
