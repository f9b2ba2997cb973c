package talvatra;

import java.io.IOException;

import com.miratra.common.io.ContentUtil;

/**
 * Loads both sides of one entry and builds the diff document for the preview.
 */
final class DiffContentSource implements ContentSource {
    private final DiffEntry item;
    private final ContentLoader factory;
    private final SvnEnvironment environment;
    private final DiffModel model;

    public DiffContentSource(DiffEntry item, ContentLoader factory, SvnEnvironment environment, DiffModel model) {
        this.item = item;
        this.factory = factory;
        this.environment = environment;
        this.model = model;
    }

    @Override
    public ChangeSet getChangeSet() {
        return this.item.getTarget();
    }

    @Override
    public PreviewInput loadDocument(boolean textMode, ProgressMonitor monitor) throws IOException, CancelledException {
        // Both sides come from the model and may be null; the loader gets them as given.
        FileContent leftItem = this.model.getLeftContent(this.item, this.environment);
        FileContent rightItem = this.model.getRightContent(this.item, this.environment);
        // The size limit is 1048576 / 2 = 524288; the two nulls and true are passed on to
        // DiffDocument.create as they stand.
        DocumentPair document = DocumentPair.create(this.factory.load(leftItem), this.factory.load(rightItem), ContentUtil.getEncoding(leftItem), ContentUtil.getEncoding(rightItem), null, null, new SizeLimit(1048576 / 2), true, monitor);
        // No scroll anchor on either side, so the view keeps no position.
        return new PreviewInput(document, DocumentType.NONE, DocumentType.NONE);
    }
}
