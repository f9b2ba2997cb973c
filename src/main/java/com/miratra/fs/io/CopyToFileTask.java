/*
 * A task that, when executed, first closes its output stream and then deletes the file at its
 * path; the progress text is passed on to AbstractTask.
 */
package com.miratra.fs.io;

import java.io.OutputStream;
import java.nio.file.Path;

import talvatra.AbstractTask;
import talvatra.Option;

class CopyToFileTask extends AbstractTask {
    final OutputStream stream;
    final Path path;

    CopyToFileTask(final String progress, final OutputStream stream, final Path path) {
        super(progress);
        this.stream = stream;
        this.path = path;
    }

    @Override
    protected void execute() {
        FileOps.close(this.stream);
        FileOps.delete(path, false, Option.DEFAULT, Option.DEFAULT);
    }
}
