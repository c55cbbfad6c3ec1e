/*
 * Reads package content as CSV, one question per record, tagging every question with the same
 * source string. read parses the whole stream into a new list, and getQuestions throws until read
 * has run. Errors in the CSV structure and wrong field counts are reported as
 * InvalidPackageException.
 */
package com.miderix.inquizzy.pkg.question;

import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;
import com.miderix.inquizzy.quiz.packaging.PackageContents;

import com.google.common.base.Preconditions;
import com.opencsv.CSVParser;
import com.opencsv.CSVParserBuilder;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.exceptions.CsvValidationException;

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

  /**
   * Null until read; read replaces it with a fresh list before parsing, so after a failed read,
   * getQuestions returns the questions parsed up to the failure.
   */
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
    final CSVParserBuilder parserBuilder = new CSVParserBuilder();
    // Comma delimiter.
    parserBuilder.withSeparator(',');
    // Escape character.
    parserBuilder.withEscapeChar('\\');
    // Quotation mark.
    parserBuilder.withQuoteChar('\'');

    // With these settings, 'x, y' reads as the single field x, y, and \' inside quotes gives a
    // literal quote.
    final CSVParser csvParser = parserBuilder.build();

    // The InputStreamReader has no charset argument, so bytes are decoded with the platform
    // default charset.
    final CSVReaderBuilder readerBuilder = new CSVReaderBuilder(new BufferedReader(new InputStreamReader(this.stream)));
    readerBuilder.withCSVParser(csvParser);

    final CSVReader csvReader = readerBuilder.build();
    String[] line;
    try {
      while ((line = csvReader.readNext()) != null) {
        // Question needs exactly seven non-null fields and an integer level. A wrong count throws
        // IllegalArgumentException, which is mapped below, and a bad level throws
        // InvalidPackageException directly.
        this.questions.add(new Question(line, this.source));
      }
      // Closing the CSV reader also closes the wrapped input stream.
      csvReader.close();
    } catch (final CsvValidationException e) {
      throw new InvalidPackageException("File does not have correct CSV structure.");
    } catch (final IllegalArgumentException e) {
      // This covers wrong field counts; a null field fails checkNotNull with NullPointerException,
      // which is not caught here.
      throw new InvalidPackageException("Cannot create questions from CSV contents.");
    }
  }
}
