/*
 * Loads the two sides of one diff item into a document pair for the preview. loadDocument asks the
 * model for the left and right content each time it is called, loads both through the loader, and
 * pairs them with each side's encoding and a size limit. The change set comes directly from the
 * item's target.
 */
package talvatra;

import java.io.IOException;

import com.miratra.common.io.ContentUtil;

final class DiffContentSource implements ContentSource {
    private final DiffEntry item;
    private final ContentLoader loader;
    private final SvnEnvironment environment;
    private final DiffModel model;

    public DiffContentSource(DiffEntry item, ContentLoader loader, SvnEnvironment environment, DiffModel model) {
        this.item = item;
        this.loader = loader;
        this.environment = environment;
        this.model = model;
    }

    @Override
    public ChangeSet getChangeSet() {
        return this.item.getTarget();
    }

    @Override
    public PreviewInput loadDocument(boolean textMode, ProgressMonitor monitor) throws IOException, CancelledException {
        // The content is fetched from the model on each load, not stored when the object is built,
        // so a reload sees whatever the model returns at that moment.
        FileContent leftContent = this.model.getLeftContent(this.item, this.environment);
        FileContent rightContent = this.model.getRightContent(this.item, this.environment);
        // The size limit is 1048576 / 2 = 524288 bytes; no fallback encodings, and line separators
        // are kept.
        DocumentPair document = DocumentPair.create(this.loader.load(leftContent), this.loader.load(rightContent), ContentUtil.getEncoding(leftContent), ContentUtil.getEncoding(rightContent), null, null, new SizeLimit(1048576 / 2), true, monitor);
        // Both sides are tagged DocumentType.NONE.
        return new PreviewInput(document, DocumentType.NONE, DocumentType.NONE);
    }
}
