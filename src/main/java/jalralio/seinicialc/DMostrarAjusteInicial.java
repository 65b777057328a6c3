/*
 * Shows a saved initial inventory in a read-only dialog and prints it as a report. The header
 * labels for user, date and comment are bound to this dialog's own usuario and inventarioInicial
 * properties, and the table is bound to the controller's listaElementos. abrir reads the inventory
 * from the IInicial and passes it through setInventarioInicial. That method fires the property
 * changes that refresh the bindings, hands the inventory to the controller and resolves its user.
 * Printing starts from the button or from Ctrl+P, and both paths end in imprimir, which fills a
 * Jasper report from the inventory's article list.
 */
package jalralio.seinicialc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.JTableBinding.ColumnBinding;
import org.jdesktop.swingbinding.SwingBindings;

import jalralio.seinicial.IInicial;
import jalralio.smodulos.comp.JPagePanel;
import jalralio.smodulos.controller.InventarioInicialArticuloController;
import jalralio.smodulos.jpa.InventarioInicial;
import jalralio.smodulos.jpa.InventarioInicialArticulo;
import jalralio.smodulos.jpa.Usuario;
import jalralio.sreporteslib.JRPrinterAWTS;
import jalralio.sutil.Dialogo;
import jalralio.sutil.converter.FechaConverter;

/**
 * The dialog acts as an ActionListener so that the root pane can send the Ctrl+P keyboard action
 * to actionPerformed with the command "Imprimir".
 */
public class DMostrarAjusteInicial extends javax.swing.JDialog implements ActionListener{
    /**
     * The factory comes from the caller and is only passed on to the controller in
     * createControllers.
     */
    private EntityManagerFactory emf = null;
    /**
     * The field initializer creates the controller before initComponents runs, so the table
     * binding and the page panel can attach to it; the persistence factory reaches it later.
     */
    private InventarioInicialArticuloController inventarioInicialArtController =  new InventarioInicialArticuloController();
    private InventarioInicial inventarioInicial;
    /**
     * Bindings on ${inventarioInicial...} listen for this property name, so setInventarioInicial
     * must fire under it for the header labels to refresh.
     */
    public static final String PROP_INVENTARIOINICIAL = "inventarioInicial";
    /**
     * The inventory is read from here on every call to abrir, not once at construction.
     */
    private IInicial iIni;
    private Usuario usuario;
//*****************************Inicio**************************************
/** Creates new form DMostrarAjusteInicial */
    public DMostrarAjusteInicial(java.awt.Frame parent, boolean modal, EntityManagerFactory emf,
    		IInicial iInicial) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // The components and bindings are built before the factory is set. This works because the
        // bindings only need the controller object, which already exists.
        initComponents();
        this.iIni=iInicial;
        this.emf=emf;
        createControllers(this.emf);
    	// The shortcuts are registered after initComponents so that they attach to the finished
    	// root pane.
    	registrarShortcuts();
        // The header takes the table's bold 12-point font, which initComponents set.
        tMostrarInvInicial.getTableHeader().setFont(tMostrarInvInicial.getFont());
        
    }

    private void createControllers(EntityManagerFactory emf) {
        inventarioInicialArtController.setEntityManagerFactory(emf);
    }
    /**
     * The bound table resolves the EL path ${inventarioInicialArtController.listaElementos}
     * through this public getter, so it must stay readable.
     */
    public InventarioInicialArticuloController getInventarioInicialArtController() {
        return inventarioInicialArtController;
    }
    public InventarioInicial getInventarioInicial() {
        return inventarioInicial;
    }

    /**
     * Passing null still fires the change, so the header bindings fall back to "-". The controller
     * and the current user are then left as they were.
     */
    public void setInventarioInicial(InventarioInicial inventarioInicial) {
        InventarioInicial oldInventarioInicial = this.inventarioInicial;
        this.inventarioInicial = inventarioInicial;
        firePropertyChange(PROP_INVENTARIOINICIAL, oldInventarioInicial, inventarioInicial);
        if(inventarioInicial != null){
            inventarioInicialArtController.setInvInicial(inventarioInicial);
            // PropertyChangeSupport suppresses an event when the old and new values are equal and
            // non-null. Clearing to null first makes the next call fire even when the same user is
            // set again.
            setUsuario(null); //forzamos el evento de cambio para actualizar el binding
            setUsuario(inventarioInicialArtController.obtenerUsuario(inventarioInicial));
        }    
    }
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * The "usuario" event drives the ${usuario.usuario} binding on lUsuario. imprimir reads the
     * same value.
     */
    public void setUsuario(Usuario usuario) {
        Usuario oldUsuario = this.usuario;
        this.usuario = usuario;
        firePropertyChange("usuario", oldUsuario, usuario);
    }
/**
 * WHEN_IN_FOCUSED_WINDOW makes the keys work whatever component has focus. Ctrl+P goes to this
 * dialog, while Page Up and Page Down go to the controller with the commands "PGUP" and "PGDN".
 */
private void registrarShortcuts(){
	JRootPane rp=this.getRootPane();
	rp.registerKeyboardAction(this,"Imprimir", KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
	rp.registerKeyboardAction(inventarioInicialArtController,"PGUP", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	rp.registerKeyboardAction(inventarioInicialArtController,"PGDN", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	
}
/**
 * The inventory is loaded before the dialog is shown, so the labels and table are filled when it
 * appears. If the dialog is modal, setVisible blocks until it closes.
 */
public void abrir(){
	setInventarioInicial(iIni.getInventarioInicial());
	setLocationRelativeTo(getParent());
	this.setVisible(true);
}

  /**
   * Returns the inventory entity's own article list, not the controller's listaElementos that the
   * table shows. An inventory must already be set.
   */
  public List<InventarioInicialArticulo> listaInventarioInicial(){
	  return getInventarioInicial().getInventarioInicialArticuloList();
  }

  
  @Override
  public void actionPerformed(ActionEvent e){
  	// Only "Imprimir" is handled; any other command is ignored.
  	String cmd=e.getActionCommand();
  	if (cmd.equals("Imprimir")){
  		imprimir();
  	}
  }

//*****************************Imprimir Reporte**********************************************
private void imprimir(){
	// The job is used only for the print dialog and to read the chosen service and number of
	// copies. JRPrinterAWTS does the actual printing.
	PrinterJob job = PrinterJob.getPrinterJob();
	// If the user cancels the print dialog, no report is filled.
	if (job.printDialog()){
			// The order here is the order of the report's LISTA: the date as already formatted in
			// lFecha, then the user name, then the comment. An inventory and its user must be set,
			// as abrir does.
			String[] param={lFecha.getText(), getUsuario().getUsuario(), getInventarioInicial().getComentario()};
			
			// The compiled report is loaded from the classpath next to this package.
			InputStream isRep= this.getClass().getResourceAsStream("/jalralio/seinicialc/rep/inventarioInicial.jasper");
			// Each InventarioInicialArticulo in the inventory becomes one report row.
			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaInventarioInicial());
			HashMap<String, Object> hm = new HashMap<>();
			JasperPrint jasperPrint;
			// La lista Param en el reporte se representa por la variable LISTA
			hm.put("LISTA",Arrays.asList(param));
			try {
				// The report is filled and printed in one step, using the service and copies
				// chosen in the dialog.
				jasperPrint = JasperFillManager.fillReport(isRep, hm , ds);
    	        JRPrinterAWTS.imprimirReporte(jasperPrint,job.getPrintService(),job.getCopies());
			} catch (JRException | PrinterException ex) {
				// Fill or print failures are only logged at SEVERE, and the user sees no message.
				Logger.getLogger(DMostrarAjusteInicial.class.getName()).log(Level.SEVERE, null, ex);
			} 
		}
}

//************************+******Manejo de Botones**********************
    private void bImprimirMouseClicked(java.awt.event.MouseEvent evt) {                                       

        
    }                                      

//****************************Termina manejo de botones**************************
//*****************************Termina Imprimir reporte**************************

    @SuppressWarnings({ "unchecked", "rawtypes" })
	private void initComponents() {
 

        // Every label and table binding is added to this group, and the group is bound at the end
        // of initComponents.
        bindingGroup = new BindingGroup();

        jPanel2 = new JPanel();
        pHeader = new JPanel();
        jLabel2 = new JLabel();
        lUsuario = new JLabel();
        jLabel4 = new JLabel();
        lFecha = new JLabel();
        lComentario1 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tMostrarInvInicial = new JTable();
        pPaginado = new JPanel();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        // The page panel gets the same controller as the table binding, together with the table
        // and its scroll pane.
        jPagePanel1 = new JPagePanel(inventarioInicialArtController,
                 new JComponent[] { tMostrarInvInicial, jScrollPane1 });
        jPanel4 = new JPanel();
        bImprimir = new JButton();

        // Closing the dialog disposes of it, so the next abrir on the same instance shows it
        // again.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Inventario Inicial");
        setBackground(new Color(235, 235, 235));
        // The window is not resizable, so pack at the end fixes its size from the preferred sizes
        // below.
        setResizable(false);

        jPanel2.setBackground(new Color(255, 255, 255));

        pHeader.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        pHeader.setOpaque(false);

        jLabel2.setFont(new Font("Lucida Sans", Font.BOLD, 14));
        jLabel2.setText("Usuario:");

        lUsuario.setFont(new Font("Lucida Sans", Font.BOLD, 14));
        lUsuario.setForeground(new Color(0, 0, 102));
        // The label reads the user name through this dialog. A null user or an unreadable path
        // shows "-".
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${usuario.usuario}"), lUsuario, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Lucida Sans", Font.BOLD, 14));
        jLabel4.setText("Fecha y Hora:");

        lFecha.setFont(new Font("Lucida Sans", Font.BOLD, 14));
        lFecha.setForeground(new Color(0, 0, 102));
        // FechaConverter in SHORT style formats the date. imprimir reuses this label text, so the
        // report date matches what is on screen.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${inventarioInicial.fecha}"), lFecha, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(new FechaConverter(DateFormat.SHORT));
        bindingGroup.addBinding(binding);

        lComentario1.setFont(new Font("Lucida Sans", Font.BOLD, 14));
        lComentario1.setForeground(new Color(0, 0, 102));
        // The comment label shows "-" when there is no inventory or its comment is null.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${inventarioInicial.comentario}"), lComentario1, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Lucida Sans", Font.BOLD, 14));
        jLabel3.setText("Comentario:");

        GroupLayout pHeaderLayout = new GroupLayout(pHeader);
        pHeader.setLayout(pHeaderLayout);
        // The captions "Usuario:" and "Comentario:" share a left column. lUsuario and lFecha are
        // held at widths of 198 and 194.
        pHeaderLayout.setHorizontalGroup(
            pHeaderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pHeaderLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pHeaderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pHeaderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pHeaderLayout.createSequentialGroup()
                        .addComponent(lComentario1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(165, 165, 165))
                    .addGroup(pHeaderLayout.createSequentialGroup()
                        .addComponent(lUsuario, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lFecha, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );
        pHeaderLayout.setVerticalGroup(
            pHeaderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pHeaderLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pHeaderLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lUsuario)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4)
                    .addComponent(lFecha))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pHeaderLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(lComentario1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jScrollPane1.setViewportBorder(null);
        // Setting both the minimum and preferred size to 456x348 keeps the table area from
        // shrinking below that when the dialog is packed.
        jScrollPane1.setMinimumSize(new Dimension(456, 348));
        jScrollPane1.setName("");
        jScrollPane1.setPreferredSize(new Dimension(456, 348));
        jScrollPane1.setRequestFocusEnabled(false);

        tMostrarInvInicial.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        tMostrarInvInicial.setName("tMostrarInvInicial");
        // Single selection only; the table is for display.
        tMostrarInvInicial.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tMostrarInvInicial.getTableHeader().setReorderingAllowed(false);

		// The rows come from the controller's listaElementos, not directly from the inventory.
		ELProperty eLProperty = ELProperty.create("${inventarioInicialArtController.listaElementos}");
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tMostrarInvInicial);
        // Five columns, all read-only. Their order must match the width indexes 0 to 4 set below.
        ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${articulo.clave}"));
        columnBinding.setColumnName("Clave");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${articulo.descripcion}"));
        columnBinding.setColumnName("Descripción");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${articulo.categoria.nombre}"));
        columnBinding.setColumnName("Categoria");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${articulo.localizacion}"));
        columnBinding.setColumnName("Localización");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // Existencia shows the row's inicial value as a BigDecimal.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${inicial}"));
        columnBinding.setColumnName("Existencia");
        columnBinding.setColumnClass(BigDecimal.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // The table is bound at once so that the column model exists before the widths below are
        // applied.
        jTableBinding.bind();
        jScrollPane1.setViewportView(tMostrarInvInicial);
        // The guard skips the widths if binding produced no columns. Otherwise the indexes assume
        // exactly the five columns above.
        if (tMostrarInvInicial.getColumnModel().getColumnCount() > 0) {
            tMostrarInvInicial.getColumnModel().getColumn(0).setPreferredWidth(76);
            tMostrarInvInicial.getColumnModel().getColumn(1).setPreferredWidth(250);
            tMostrarInvInicial.getColumnModel().getColumn(2).setPreferredWidth(100);
            tMostrarInvInicial.getColumnModel().getColumn(3).setPreferredWidth(100);
            tMostrarInvInicial.getColumnModel().getColumn(4).setPreferredWidth(70);
        }
        tMostrarInvInicial.getAccessibleContext().setAccessibleName("");

        pPaginado.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        pPaginado.setOpaque(false);
        // A grid of zero rows and three columns gives three equal cells, filled in order: an empty
        // spacer, the centred page panel, and the right-aligned print button.
        pPaginado.setLayout(new GridLayout(0, 3));

        jPanel3.setOpaque(false);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // jPanel3 is an empty spacer with a minimum of 0x0 and a preferred size of 279x40. It
        // balances the print button's cell.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 279, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 40, Short.MAX_VALUE)
        );

        pPaginado.add(jPanel3);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        jPanel1.add(jPagePanel1);

        pPaginado.add(jPanel1);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

        bImprimir.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        bImprimir.setIcon(new ImageIcon(getClass().getResource("/jalralio/seinicialc/resources/print16.png")));
        bImprimir.setText("Imprimir (Ctrl+P)");
        bImprimir.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                bImprimirMouseClicked(evt);
            }
        });
        // Printing starts from the action listener, which covers mouse clicks and keyboard
        // activation of the button.
        bImprimir.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                bImprimirActionPerformed(evt);
            }
        });
        jPanel4.add(bImprimir);

        pPaginado.add(jPanel4);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pPaginado, GroupLayout.DEFAULT_SIZE, 838, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pPaginado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The header labels show "-" from this point until setInventarioInicial supplies an
        // inventory.
        bindingGroup.bind();

        // pack sizes the dialog from the preferred sizes above, which stay fixed because the
        // dialog is not resizable.
        pack();
    }

    /**
     * This handler shares imprimir with the Ctrl+P shortcut.
     */
    private void bImprimirActionPerformed(ActionEvent evt) {                                          
        imprimir();
    }                                         

  
//***************************Termina Manejo de Botones*******************          

    private BindingGroup bindingGroup;
    private JButton bImprimir;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPagePanel jPagePanel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JLabel lComentario1;
    private JLabel lFecha;
    private JLabel lUsuario;
    private JPanel pHeader;
    private JPanel pPaginado;
    private JTable tMostrarInvInicial;

}
