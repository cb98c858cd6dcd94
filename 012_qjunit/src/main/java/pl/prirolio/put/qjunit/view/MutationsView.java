/*
 * An Eclipse view shows mutation-testing results in a three-column tree and switches between an
 * all-tests summary, details for the tests selected in the JUnit result view, and an operators
 * report. The chosen mode and the dead-mutant filter flag are kept as strings in a memento. The
 * memento is filled from plugin preferences in init and written back on saveState and dispose, and
 * every show method checks the stored mode before touching the viewer. Content is refreshed when a
 * JUnit run starts or finishes, and in details mode also when the JUnit tree selection changes.
 * The JUnit tree is reached by reading private fields of the JUnit view through reflection, and
 * double-clicking a row opens the matching test or mutated source line.
 */
package pl.prirolio.put.qjunit.view;

import java.lang.reflect.Field;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jdt.internal.junit.model.TestCaseElement;
import org.eclipse.jdt.internal.junit.ui.TestRunnerViewPart;
import org.eclipse.jdt.internal.junit.ui.TestViewer;
import org.eclipse.jdt.junit.JUnitCore;
import org.eclipse.jdt.junit.TestRunListener;
import org.eclipse.jdt.junit.model.ITestCaseElement;
import org.eclipse.jdt.junit.model.ITestRunSession;
import org.eclipse.jdt.junit.model.ITestSuiteElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.part.ViewPart;

import pl.prirolio.put.qjunit.Activator;
import pl.prirolio.put.qjunit.model.MutationElement;
import pl.prirolio.put.qjunit.model.MutationOperator;
import pl.prirolio.put.qjunit.model.MutationResult;
import pl.prirolio.put.qjunit.model.MutationSession;
import pl.prirolio.put.qjunit.model.TestCaseAdapter;

/**
 * Mutations viewer. It displays a tree containing all mutations.
 * 
 * @see MutationSession
 * 
 */
public class MutationsView extends ViewPart {

    /** Unique identifier for this view */
    public static final String ID = "pl.prirolio.put.qjunit.view"; //$NON-NLS-1$

    /** What contents to show in the view */
    public static final String SHOW_CONTENT = "show_content"; //$NON-NLS-1$

    /** Shows details regarding particular selected items */    
    public static final String CONTENT_DETAILS = "details"; //$NON-NLS-1$
    
    /** Shows summary report for all test cases */
    public static final String CONTENT_SUMMARY = "summary"; //$NON-NLS-1$
    
    /** Show operators report */
    public static final String CONTENT_OPERATORS = "operators"; //$NON-NLS-1$

    /** Determines whether caught mutants should be filtered out */
    public static final String FILTER_DEAD = "filter_dead"; //$NON-NLS-1$  
    
    
    /**
     * Filter out dead mutants
     */
    public static class DeadMutantsFilter extends ViewerFilter {
        /**
         * Keeps only suspect rows: a MutationResult whose result is "ok", and a mutation or test
         * case with at least one alive mutant out of a non-empty set. Any other element, such as
         * suites or operators, always passes so that the tree above the suspect rows stays
         * visible.
         */
        @Override
        public boolean select(Viewer viewer, 
                              Object parentElement, 
                              Object element) {
            if(element instanceof MutationResult) {
                // The constant is the receiver of equals, so a null result is simply hidden
                // instead of failing.
                return "ok".equals(((MutationResult)element).getResult()); //$NON-NLS-1$
            }
            if(element instanceof MutationElement) {
                MutationElement mutationElement = (MutationElement)element;
                // Both checks must hold: an element with 3 results and 0 alive is hidden, and an
                // element with no results is hidden too.
                if(mutationElement.getResults().length > 0
                        && mutationElement.getResultsAlive() > 0) {
                    return true;
                }
                return false;
            }
            if(element instanceof ITestCaseElement) {
                ITestCaseElement tc = (ITestCaseElement)element;
                // JUnit test cases carry no mutation counts, so they are swapped for the session's
                // adapter with the same class and method. With no session, or no matching adapter,
                // the element falls through to the final return and is shown.
                MutationSession session = Activator.getMutationModel().getMutationSession();
                if(session != null) {
                    element = session.getTestCaseAdapter(tc.getTestClassName(), tc.getTestMethodName());
                }
            }
            if(element instanceof TestCaseAdapter) {
                TestCaseAdapter tca = (TestCaseAdapter)element;                
                if(tca.getMutationsCount() > 0
                        && tca.getMutationsAlive() > 0) {
                    return true;
                }
                return false;
            }
            // Unrecognised elements are never filtered, so suites and operator nodes remain
            // visible.
            return true;
        }
    }
        
    /** Listens for changes in the JUnit viewer. */
    private ISelectionChangedListener junitViewListener = new ISelectionChangedListener() {
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            // Called for every JUnit selection change once attached in setFocus; showDetails
            // itself does nothing unless the view is in details mode.
            IStructuredSelection selection = (IStructuredSelection)event.getSelection();
            showDetails(selection);
            
        }
    };

    /** Updates content when a JUnit test run starts or finishes */
    private TestRunListener testRunListener = new TestRunListener() {
        /**
         * Run this in UI thread
         */
        private void updateInUIThread() {
            // JUnit run callbacks are not guaranteed to arrive on the UI thread, and SWT widgets
            // may only be touched there, so the refresh is queued on the display with asyncExec.
            getSite().getShell().getDisplay().asyncExec(new Runnable() {                       
                @Override
                public void run() {
                    updateContents();
                }
            });
        }
        @Override
        public void sessionFinished(ITestRunSession session) {
            // Both run start and run end trigger a refresh, so the view also reflects the run's
            // state at start and is updated again when results are complete.
            updateInUIThread();                    
        }

        @Override
        public void sessionStarted(ITestRunSession session) {
            updateInUIThread();            
        }
    };

    /** Filters out dead mutants */
    private ViewerFilter deadMutantsFilter = new DeadMutantsFilter();
    
    
    /** The tree viewer */
    private TreeViewer fViewer;


    /** Shows summary for all */
    private IAction showSummaryAction;
    
    /** Shows content only for selected elements of JUnit view */
    private IAction showTestDetailsAction;

    /** Show operators details */
    private IAction showOperatorsAction;
    
    
    /** Filters out dead mutants and leave suspected ones */
    IAction filterDeadMutantsAction;
    
    /** Persists view state */
    IMemento fMemento;
    

    // ----------------------------------------------------------------
    // Controller
    // ----------------------------------------------------------------
    
    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        // A view opened for the first time gets a null memento, so a fresh root keyed by the view
        // ID is created and fMemento is never null for the rest of the code.
        super.init(site, memento);
        if(memento == null) {
            memento = XMLMemento.createWriteRoot(ID);
        }
        fMemento = memento;
        
        // readSettings overwrites the mode and filter keys from preferences, so stored preferences
        // win over any values restored in the memento.
        readSettings();
    }

    @Override
    public void saveState(IMemento memento) {        
        super.saveState(memento);
        // Settings are copied to preferences first, then the whole view memento is nested under
        // the workbench's memento.
        writeSettings();
        memento.putMemento(fMemento);
    }

    @Override
    public void createPartControl(Composite parent) {
        // Viewer container
        Composite composite = new Composite(parent, SWT.NONE);
        // A single column with zero margins lets the tree fill the whole view.
        GridLayout gl = new GridLayout(1, false);
        gl.marginWidth = 0;
        gl.marginHeight = 0;        
        composite.setLayout(gl);                
        // Single selection fits the double-click handler, which only ever opens the first selected
        // element.
        fViewer = new TreeViewer(composite, SWT.SINGLE | SWT.V_SCROLL);
        Tree tree = fViewer.getTree();
        tree.setLayoutData(new GridData(GridData.FILL_BOTH));
        // The label provider receives the same memento, so it can read the current view settings.
        fViewer.setLabelProvider(new MutationsViewLabelProvider(fMemento));
        fViewer.setContentProvider(new MutationsViewContentProvider());
        
        // Columns
        TreeColumn tc;
        
        // Column order here must match the column indexes the label provider answers for.
        String [] columnsNames = { "Test Case", "Alive", "Name" }; //$NON-NLS-2$
        tc = new TreeColumn(tree, SWT.LEFT);
        tc.setMoveable(true);
        tc.setResizable(true);
        tc.setText(columnsNames[0]);
        tc.setWidth(250); // TODO Verify default width
                
        tc = new TreeColumn(tree, SWT.LEFT);
        tc.setMoveable(true);
        tc.setResizable(true);
        tc.setText(columnsNames[1]);
        tree.setHeaderVisible(true);
        tc.setWidth(50); // TODO Verify default width
        
        tc = new TreeColumn(tree, SWT.LEFT);
        tc.setMoveable(true);
        tc.setResizable(true);
        tc.setText(columnsNames[2]);
        tree.setHeaderVisible(true);
        tc.setWidth(50); // TODO Verify default width
        
        // Double-clicking an empty area yields an empty selection, which is ignored.
        fViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                if(!selection.isEmpty()) {
                    openSelection(selection.getFirstElement());
                }
            }
        });
        
        // The filter and action states are both read from the memento filled in init, so
        // createPartControl must run after init.
        updateFilters();
        makeActions();
        hookMenuActions();                
        
        // The run listener is registered before the first fill, so a run that starts right after
        // view creation still refreshes the view.
        JUnitCore.addTestRunListener(testRunListener);
        updateContents();
    }

    
    // ----------------------------------------------------------------
    // Controller
    // ----------------------------------------------------------------
    
    /**
     * Updates viewer's filter according to the current settings
     */
    protected void updateFilters() {
        // Boolean.valueOf yields false for a missing key or any text other than "true", so the
        // filter is off unless explicitly enabled.
        if(Boolean.valueOf(fMemento.getString(FILTER_DEAD))) {
            fViewer.addFilter(deadMutantsFilter);
        } else {
            fViewer.removeFilter(deadMutantsFilter);
        }
    }

    /**
     * Actions
     */
    protected void makeActions() {
        // Each mode action stores its mode before calling the matching show method, because that
        // method returns early unless the stored mode matches.
        showSummaryAction = new Action("Mutations summary", IAction.AS_RADIO_BUTTON) {
            @Override
            public void run() {
                fMemento.putString(SHOW_CONTENT, CONTENT_SUMMARY);
                showSummary();
            }
        };
        showSummaryAction.setToolTipText("Enables all mutations summary report");
        // Radio check states come from the stored mode, so the menu reflects the mode restored
        // from preferences.
        showSummaryAction.setChecked(CONTENT_SUMMARY.equals(fMemento.getString(SHOW_CONTENT)));
        
        showTestDetailsAction = new Action("Mutation details", IAction.AS_RADIO_BUTTON) {
            @Override
            public void run() {
                fMemento.putString(SHOW_CONTENT, CONTENT_DETAILS);
                // Switching to details opens the JUnit result view if needed, then shows whatever
                // is currently selected there.
                TreeViewer junit = getJUnitTreeViewer(true);
                if(junit != null) {
                    showDetails((IStructuredSelection)junit.getSelection());
                }
            }
        };        
        showTestDetailsAction.setToolTipText("Enables mutation details for currently selected test");
        showTestDetailsAction.setChecked(CONTENT_DETAILS.equals(fMemento.getString(SHOW_CONTENT)));        

        showOperatorsAction = new Action("Operators summary", IAction.AS_RADIO_BUTTON) {
            @Override
            public void run() {
                fMemento.putString(SHOW_CONTENT, CONTENT_OPERATORS);
                showOperators();
            }
        };
        showOperatorsAction.setToolTipText("Switch to operators details");
        showOperatorsAction.setChecked(CONTENT_OPERATORS.equals(fMemento.getString(SHOW_CONTENT)));        
                
        filterDeadMutantsAction = new Action("Failures only", IAction.AS_CHECK_BOX) {
            @Override
            public void run() {
                // By the time run is called, the menu has already toggled the check state, so
                // isChecked gives the new value. That value is stored as "true" or "false" and
                // applied at once.
                fMemento.putString(FILTER_DEAD, Boolean.toString(filterDeadMutantsAction.isChecked()));                
                updateFilters();                
            }         
        };
        filterDeadMutantsAction.setToolTipText("Filters out killer tests, leaving suspected ones.");
        // Restores the filter check box from the same memento key that updateFilters reads.
        filterDeadMutantsAction.setChecked(Boolean.valueOf(fMemento.getString(FILTER_DEAD)));        
    }

    /**
     * Prepares menu actions
     */
    protected void hookMenuActions() {        
        // Actions go into the view's pull-down menu, with the separator setting the filter check
        // box apart from the three mode choices.
        IMenuManager mgr = getViewSite().getActionBars().getMenuManager();
        mgr.add(showSummaryAction);
        mgr.add(showTestDetailsAction);
        mgr.add(showOperatorsAction);
        mgr.add(new Separator());
        mgr.add(filterDeadMutantsAction);
    }
    


    
    
    /**
     * Shows details for selected JUnit elements.
     * @param selection selected JUnit elements 
     */    
    protected void showDetails(IStructuredSelection selection) {        
        // Leaving this method in any mode other than details keeps JUnit selection events from
        // replacing other reports.
        if(!CONTENT_DETAILS.equals(fMemento.getString(SHOW_CONTENT))) {
            return;
        }
        if(selection.isEmpty()) {
            fViewer.setInput(null);            
        } else {
            // The selected JUnit elements themselves become the input, and the content provider
            // builds the tree below them.
            fViewer.setInput(selection.toArray());
        }
        
        MutationSession session = Activator.getMutationModel().getMutationSession();
        
        if(session != null) {
            Object [] elements = selection.toArray();
            int count = 0;
            int alive = 0;
            for(int i=0;i<elements.length;i++){
                // Only individual test cases add to the totals, so selected suites contribute
                // nothing. Tests without an adapter in the session are skipped.
                if(elements[i] instanceof TestCaseElement) {
                    TestCaseElement tce = (TestCaseElement)elements[i];
                    TestCaseAdapter adapter = session.getTestCaseAdapter(tce.getTestClassName(), tce.getTestMethodName());
                    if(adapter != null) {
                        count+=adapter.getMutationsCount();
                        alive+=adapter.getMutationsAlive();
                    }                    
                }
            }                
            // Example: two selected tests with 1 of 4 and 2 of 6 mutants alive give "3 out of
            // total 10 responses are alive".
            setContentDescription(new StringBuffer().append(alive).append(" out of total ").append(count).append(" responses are alive").toString());
        } else {
            // With no mutation session the tree still shows the selection, but the description is
            // cleared.
            setContentDescription("");
        }            
    }
    
        
    /**
     * Updates content based on user selection and
     * plugin preferences
     * 
     */
    protected void updateContents() {
        if(CONTENT_DETAILS.equals(fMemento.getString(SHOW_CONTENT))) {
            // The JUnit view is not forced open here, because this also runs from run callbacks.
            // If that view is closed, the tree keeps its previous content.
            TreeViewer viewer = getJUnitTreeViewer(false);
            if(viewer != null) {
                showDetails((IStructuredSelection)viewer.getSelection());
            }
        } else if(CONTENT_OPERATORS.equals(fMemento.getString(SHOW_CONTENT))) {
            showOperators();
        } else {
            // Any stored mode other than details or operators lands here. showSummary then shows
            // nothing unless the mode is exactly the summary value.
            showSummary();
        }
    }
            

    /**
     * Shows operators summary if appropriate option is checked
     */
    protected void showOperators() {
        // Guards against being called from the action or updateContents while another mode is
        // active.
        if(!CONTENT_OPERATORS.equals(fMemento.getString(SHOW_CONTENT))) {
            return;
        }
        MutationSession session = Activator.getMutationModel().getMutationSession();
        // TODO Display simple error box when run is not available
        if(session != null) {
            MutationOperator [] operators = session.getOperators();
            // Each operator used by the session becomes a top-level row. Without a session the
            // previous input is left in the tree.
            fViewer.setInput(operators);
            setContentDescription(new StringBuffer().append("Total ").append(operators.length).append(" operators used").toString());
        } else {
            setContentDescription(""); //$NON-NLS-1$
        }        
    }
    
    
    /**
     * Shows all results
     */
    protected void showSummary() {
        if(!CONTENT_SUMMARY.equals(fMemento.getString(SHOW_CONTENT))) {
            return;
        }
        // The whole mutation model is the input even when no session exists yet, so the content
        // provider decides what an empty model shows.
        fViewer.setInput(Activator.getMutationModel());
        MutationSession session = Activator.getMutationModel().getMutationSession();
        // TODO Display simple error box when run is not available
        if(session != null) {
            int count = session.getMutationsCount();
            int alive = session.getMutationsAlive();
            setContentDescription(new StringBuffer().append(alive).append(" out of total ").append(count).append(" responses are alive").toString());
        } else {
            setContentDescription(""); //$NON-NLS-1$
        }        
    }
    
    
    /**
     * Opens selection in Java editor, whenever possible    
     * @param object selected element
     */
    protected void openSelection(Object object) {
        String className = null;
        String methodName = null;
        int line = 0;
        
        // Checks run in order and later matches overwrite earlier values, so the most specific
        // element type decides what is opened.
        if(object instanceof ITestSuiteElement) {
            ITestSuiteElement element = (ITestSuiteElement)object;
            className = element.getSuiteTypeName();            
        }
        
        if(object instanceof ITestCaseElement) {
            ITestCaseElement element = (ITestCaseElement)object;
            className = element.getTestClassName();
            methodName = element.getTestMethodName();            
        }
        
        if(object instanceof TestCaseAdapter) {
            TestCaseAdapter element = (TestCaseAdapter)object;
            className = element.getClassName();
            methodName = element.getMethodName();
        }
        
        if(object instanceof MutationResult) {
            // A result is replaced by its parent so that the next check can use the mutation's
            // class, method and line.
            object = ((MutationResult)object).getParent();
        }
        
        if(object instanceof MutationElement) {
            MutationElement result = (MutationElement)object;     
            line = result.getLine();
            className = result.getClassName();
            methodName = result.getMethodName();
        }
        
        // Elements that map to no class, such as operators, are ignored.
        if(className == null) {
            return;
        }
        
        Action action = new OpenTestAction(this, className, methodName, line); 
        // The open action only runs when it reports itself enabled.
        if(action.isEnabled()) {
            action.run();            
        }        
    }

    
    /**
     * Get TestRunner first tree viewer, read through reflection.
     * @param force opens the JUnit view when it is not shown yet
     */
    protected TreeViewer getJUnitTreeViewer(boolean force) {
        // The JUnit result view is looked up by its view ID on the current page. When force is
        // false and the view is absent, null is returned without opening it.
        IViewPart view = getSite().getPage().findView("org.eclipse.jdt.junit.ResultView"); //$NON-NLS-1$
        if(view == null && !force) {
            return null;
        }
        if(view == null) {
            try {
                // Failing to open the JUnit view is logged and treated like an absent view.
                view = getSite().getPage().showView("org.eclipse.jdt.junit.ResultView"); //$NON-NLS-1$
            } catch (PartInitException e) {
                Activator.log(e);
                return null;
            }
        }
        // The cast assumes that the part registered under this ID is the JUnit runner view.
        TestRunnerViewPart junitView = (TestRunnerViewPart)view;
        
        // Two private fields are read in turn, first the runner view's test viewer and then its
        // tree viewer. A null at either step gives null, and callers all check for it.
        TestViewer viewer = (TestViewer)getField(junitView, "fTestViewer"); //$NON-NLS-1$
        if(viewer == null) {
            return null;
        }                
        return (TreeViewer)getField(viewer, "fTreeViewer"); //$NON-NLS-1$
    }
    
    /**
     * Reads a declared field through reflection.
     * @param object object holding the field
     * @param name field name
     * @return field value or null when it cannot be read
     */
    private static Object getField(Object object, String name) {
        try {
            // getDeclaredField looks only at the object's exact runtime class. A field inherited
            // from a superclass raises NoSuchFieldException and yields null.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);            
        } catch (SecurityException e) {
            Activator.log(e);
        } catch (NoSuchFieldException e) {
            Activator.log(e);
        } catch (IllegalArgumentException e) {
            Activator.log(e);
        } catch (IllegalAccessException e) {
            Activator.log(e);
        }
        // Every reflection failure is logged and turned into null rather than thrown.
        return null;
    }
    
    @Override
    public void dispose() {
        super.dispose();
        
        // Settings are persisted again on close, so the mode and filter survive even without a
        // saveState call.
        writeSettings();
        
        // Remove listeners from JUnit view
        TreeViewer junitViewer = getJUnitTreeViewer(false);
        if(junitViewer != null) {
            junitViewer.removeSelectionChangedListener(junitViewListener);
        }
        // Removing the global run listener stops run events from refreshing a disposed view.
        JUnitCore.removeTestRunListener(testRunListener);        
    }

    @Override    
    public void setFocus() {
        // View is a follower of JUnit tree viewer
        TreeViewer junitViewer = getJUnitTreeViewer(true); 
        if(junitViewer != null) {
            junitViewer.addSelectionChangedListener(junitViewListener);
        }        
    }

    public void registerInfoMessage(String message) {
        // Shows the message on this view's status line.
        getViewSite().getActionBars().getStatusLineManager().setMessage(message);
    }    

    
    // ---------------------------------------------------------------
    // Preferences
    // ---------------------------------------------------------------
    
    /** Preferences kept in memory where no preference store is (outside the IDE) */
    private static Preferences fallbackPreferences;

    /**
     * Synchronized so that concurrent callers share a single fallback instance.
     */
    private static synchronized Preferences getPreferences() {
        try {
            // A LinkageError means the plugin preference store cannot be reached. An in-memory
            // Preferences is used instead, and its values are lost when the program exits.
            return Activator.getDefault().getPluginPreferences();
        } catch (LinkageError e) {
            if (fallbackPreferences == null) {
                fallbackPreferences = new Preferences();
            }
            return fallbackPreferences;
        }
    }

    /**
     * Read settings from the preferences.
     */
    protected void readSettings() {
        Preferences prefs = getPreferences();
        // Defaults apply when nothing is stored: summary mode with the dead-mutant filter off.
        prefs.setDefault(SHOW_CONTENT, CONTENT_SUMMARY);
        prefs.setDefault(FILTER_DEAD, Boolean.FALSE.toString());
        // Copies the effective values into the memento, replacing whatever it held.
        fMemento.putString(SHOW_CONTENT, prefs.getString(SHOW_CONTENT));
        fMemento.putString(FILTER_DEAD, prefs.getString(FILTER_DEAD));
    }
    
    /**
     * Write plugin settings and preferences for other plugin parts.
     */
    protected void writeSettings() {
        Preferences prefs = getPreferences();
        // Publishes the current memento values so that other plugin parts reading the same
        // preference keys see them.
        prefs.setValue(SHOW_CONTENT, fMemento.getString(SHOW_CONTENT));
        prefs.setValue(FILTER_DEAD, fMemento.getString(FILTER_DEAD));        
    }    
}
